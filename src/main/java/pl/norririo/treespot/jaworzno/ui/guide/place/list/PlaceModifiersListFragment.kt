/*
 * Lets the user choose the place categories to filter by and hands the choice back to the place
 * list. Two view models obtained with the places graph id do the work. The modifiers view model
 * loads the view state and keeps the snapshot. The list view model holds the current and default
 * modifiers and reloads the list. The overrides route the base class's requests to one of the two,
 * and confirming pushes the gathered modifiers to the list and leaves the screen.
 */
package pl.norririo.treespot.jaworzno.ui.guide.place.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.componentCategories.viewHolder.checkable.CheckableCategoryHierarchyViewHolderManager
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation
import pl.norririo.treespot.guideModel.modifier.ModifierViewState
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel
import pl.norririo.treespot.guideModel.place.modifier.PlaceModifiersViewModel
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentPlaceModifiersBinding
import pl.norririo.treespot.jaworzno.ui.guide.base.ModifiersFragment
import pl.norririo.treespot.jaworzno.ui.guide.trip.detail.navGraphViewModel

// The place list's filter: its categories to pick; the list's other modifiers (sort, location) are kept.
class PlaceModifiersListFragment : ModifiersFragment() {

    private val viewBinding by lazyFragment { FragmentPlaceModifiersBinding.inflate(layoutInflater) }

    private val placeModifiersViewModel: PlaceModifiersViewModel by navGraphViewModel(R.id.feature_places)

    private val placeListViewModel: PlaceListViewModel by navGraphViewModel(R.id.feature_places)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view returned by super is discarded, and the binding's root is shown instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun loadForModifiers(modifiersToLoad: List<ItemModifier>) = placeModifiersViewModel.loadForModifiers(modifiersToLoad)

    override fun getSnapshot(): List<ItemModifier> = placeModifiersViewModel.snapshot

    override fun saveSnapshot(snapshot: List<ItemModifier>) {
        placeModifiersViewModel.snapshot = snapshot
    }

    /**
     * The defaults are the list's current modifiers, while the clear button (below) resets to the
     * list's defaultModifiers.
     */
    override fun getDefaults(): List<ItemModifier> = placeListViewModel.currentModifiers

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Registered before the layout is initialised, which is harmless because LiveData delivers
        // only once the view is started, and that comes after onViewStateRestored.
        placeModifiersViewModel.viewStateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)

        viewBinding.placeCategoriesLayout.initialize(CheckableCategoryHierarchyViewHolderManager(layoutInflater))

        viewBinding.placeModifiersConfirm.onClick {
            placeListViewModel.loadWithModifiers(gatherModifiers())
            // The list is reloaded before the screen is popped, so it already has the new filter
            // on return.
            findNavController().popBackStack()
        }

        viewBinding.placeModifiersClearButton.onClick {
            placeModifiersViewModel.clearModifiers(placeListViewModel.defaultModifiers)
        }
    }

    override fun gatherModifiers(): List<ItemModifier> {
        val selectedCategories = viewBinding.placeCategoriesLayout.gatherSelected()
        // Every category filter of either kind is dropped and replaced by one Category of the
        // selection. For example, [Sort, CategoryIds(x), Location] with A and B selected gives
        // [Sort, Location, Category(A, B)], and with nothing selected it gives [Sort, Location],
        // so no category filter remains.
        return placeListViewModel.currentModifiers.filterNot { it is ItemModifier.Category || it is ItemModifier.CategoryIds } +
            listOfNotNull(selectedCategories.takeIf { it.isNotEmpty() }?.let { ItemModifier.Category(it) })
    }

    private fun renderViewState(viewState: ModifierViewState) {
        // Each Category representation is rendered into the same layout, so if there are several,
        // the last one stays shown.
        viewState.modifiers.filterIsInstance<ModifierViewRepresentation.Category>().forEach {
            viewBinding.placeCategoriesLayout.renderCategories(
                CategoryHierarchyViewParent.from(it.categoryHierarchy, it.selectedCategories)
            )
            viewBinding.placeCategoriesLayout.expandAll()
        }
        // The confirm button appears only once a view state has been rendered.
        viewBinding.placeModifiersConfirm.showView()
    }
}

/*
 * Shows a checkable category hierarchy where the user picks the categories that filter the
 * cumulative map, then passes that choice back to the map. Two activity-scoped view models are
 * shared: MapModifiersViewModel holds the view state and the snapshot of pending modifiers, while
 * CumulativeMapViewModel supplies the current and default modifiers and reloads points on confirm.
 * The overridden hooks route loading, snapshots and defaults to these view models, and only the
 * category entries of each view state are rendered.
 */
package pl.norririo.treespot.jaworzno.ui.guide.cumulative.modifiers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.componentCategories.viewHolder.checkable.CheckableCategoryHierarchyViewHolderManager
import pl.norririo.treespot.componentMap.cumulative.map.CumulativeMapViewModel
import pl.norririo.treespot.componentMap.databinding.FragmentMapModifiersBinding
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation
import pl.norririo.treespot.guideModel.map.MapModifiersViewModel
import pl.norririo.treespot.guideModel.modifier.ModifierViewState
import pl.norririo.treespot.jaworzno.ui.guide.base.ModifiersFragment
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class MapModifiersListFragment : ModifiersFragment() {

    private val viewBinding by lazyFragment {
        FragmentMapModifiersBinding.inflate(layoutInflater)
    }

    /**
     * Both view models are owned by the activity, so every fragment of that activity shares one
     * instance; NONE skips locking, so only UI callbacks should touch them.
     */
    private val mapModifiersViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getSharedViewModel<MapModifiersViewModel>(
            owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
        )
    }

    private val cumulativeMapViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getSharedViewModel<CumulativeMapViewModel>(
            owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
        )
    }

    override fun loadForModifiers(modifiersToLoad: List<ItemModifier>) {
        mapModifiersViewModel.loadForModifiers(modifiersToLoad)
    }

    override fun getSnapshot(): List<ItemModifier> = mapModifiersViewModel.snapshot

    override fun saveSnapshot(snapshot: List<ItemModifier>) {
        mapModifiersViewModel.snapshot = snapshot
    }

    /**
     * Uses the modifiers applied on the map now, not defaultModifiers, which the clear button uses
     * instead.
     */
    override fun getDefaults(): List<ItemModifier> = cumulativeMapViewModel.currentModifiers

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Bound to the view lifecycle, so each recreated view gets a fresh observer and old ones
        // are dropped.
        mapModifiersViewModel.viewStateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)

        // LiveData delivers nothing until the view lifecycle is started, so this setup runs before
        // any renderCategories call.
        viewBinding.categoriesLayout.initialize(CheckableCategoryHierarchyViewHolderManager(layoutInflater))

        // Applies the selection straight to the map and leaves the screen; the stored snapshot is
        // not updated here.
        viewBinding.modifiersConfirm.onClick {
            val modifiers = gatherModifiers()
            cumulativeMapViewModel.reloadPois(modifiers)
            findNavController().popBackStack()
        }

        viewBinding.placeModifiersClearButton.onClick {
            mapModifiersViewModel.clearModifiers(cumulativeMapViewModel.defaultModifiers)
        }

        // Moves the clear button below the top system inset and returns the insets unchanged for
        // other consumers.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.placeModifiersClearButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is discarded; this fragment's layout is always the binding root.
        super.onCreateView(inflater, container, savedInstanceState)

        return viewBinding.root
    }

    /**
     * Always yields exactly one Category modifier, even when no category is selected.
     */
    override fun gatherModifiers() = arrayListOf<ItemModifier>().apply {
        val selectedCategories = viewBinding.categoriesLayout.gatherSelected()

        add(ItemModifier.Category(selectedCategories))
    }

    @UiThread
    private fun renderViewState(viewState: ModifierViewState) {
        viewState.modifiers.forEach {
            when (it) {
                is ModifierViewRepresentation.Category -> {
                    renderCategoryView(it)
                }
                else -> Unit
            }
        }

        // Confirm is shown only after a state has been rendered.
        viewBinding.modifiersConfirm.showView()
    }

    private fun renderCategoryView(categoryView: ModifierViewRepresentation.Category) {
        viewBinding.categoriesLayout.renderCategories(
            CategoryHierarchyViewParent.from(
                hierarchy = categoryView.categoryHierarchy,
                selectedCategories = categoryView.selectedCategories
            )
        )
        // Every level is expanded, so selected categories are visible without opening groups.
        viewBinding.categoriesLayout.expandAll()
    }
}

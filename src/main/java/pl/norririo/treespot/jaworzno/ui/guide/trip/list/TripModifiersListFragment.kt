/*
 * Both view models live in the feature_trips navigation graph's view model store, so they outlive
 * this screen while that graph stays on the back stack. Sort rows are built here from a modifier
 * list. Categories and the two pickers come from the modifiers view model's view state, which
 * reaches renderViewState. Confirming gathers the ticked categories, the checked sort row's
 * modifier and any picker moved off its default, then loads the trip list with them and pops back.
 * Clearing resets both the sort rows and the view model to the list's default modifiers.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonUi.checkableText.CheckableText
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.componentCategories.viewHolder.checkable.CheckableCategoryHierarchyViewHolderManager
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation
import pl.norririo.treespot.guideModel.modifier.ModifierViewState
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel
import pl.norririo.treespot.guideModel.trip.modifier.TripModifiersViewModel
import pl.norririo.treespot.guideUi.trip.tripDistancePicker.TripDistancePickerWidget
import pl.norririo.treespot.guideUi.trip.tripDurationPicker.TripDurationPickerWidget
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentTripModifiersBinding
import pl.norririo.treespot.jaworzno.ui.guide.base.ModifiersFragment

// The trip filter: categories, sort, length and duration; confirming hands the modifiers to the trip list.
class TripModifiersListFragment : ModifiersFragment() {

    /**
     * Inflated with the fragment's own layoutInflater on first use. onCreateView returns its root
     * as the screen's view.
     */
    private val viewBinding by lazyFragment {
        FragmentTripModifiersBinding.inflate(layoutInflater)
    }

    /**
     * Kept in the feature_trips graph's store, so the snapshot saved through it survives this
     * fragment being re-created.
     */
    private val tripModifiersViewModel: TripModifiersViewModel by createViewModelLazy(
        TripModifiersViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_trips).viewModelStore },
        TripsNavGraphFactoryProvider(null, null)
    )

    /**
     * Uses the same graph store as above. Its currentModifiers and defaultModifiers seed this
     * screen, and confirming loads the list through it.
     */
    private val tripListViewModel: TripListViewModel by createViewModelLazy(
        TripListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_trips).viewModelStore },
        TripsNavGraphFactoryProvider(null, null)
    )

    /**
     * Null until a view state brings a TripDistance representation. While it is null,
     * gatherModifiers adds no distance.
     */
    private var distancePicker: TripDistancePickerWidget? = null
    /**
     * Null until a view state brings a TripDuration representation. While it is null,
     * gatherModifiers adds no duration.
     */
    private var durationPicker: TripDurationPickerWidget? = null
    /**
     * Maps each sort row on screen to the modifier it stands for. It is cleared and refilled
     * together with the rows in renderSorts.
     */
    private val sorts = mutableMapOf<CheckableText, ItemModifier.Sort>()

    override fun getSnapshot(): List<ItemModifier> = tripModifiersViewModel.snapshot

    override fun saveSnapshot(snapshot: List<ItemModifier>) {
        tripModifiersViewModel.snapshot = snapshot
    }

    /**
     * The list's modifiers in use. renderSorts also searches them for a user-location sort when
     * the given modifiers have none.
     */
    override fun getDefaults(): List<ItemModifier> = tripListViewModel.currentModifiers

    /**
     * Sort rows are rendered here at once. The view model builds everything else, and the result
     * arrives later through viewStateData.
     */
    override fun loadForModifiers(modifiersToLoad: List<ItemModifier>) {
        renderSorts(modifiersToLoad)
        tripModifiersViewModel.loadForModifiers(modifiersToLoad)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's call still runs for its own setup, but the view returned is the
        // binding's root.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // The holder manager is set before the base restore and before observing. That way any
        // category render that follows has one.
        viewBinding.tripCategoriesLayout.initialize(CheckableCategoryHierarchyViewHolderManager(layoutInflater))
        super.onViewStateRestored(savedInstanceState)
        // observeSkipNull ignores null states. Each state re-renders the category tree and
        // replaces the picker widgets.
        tripModifiersViewModel.viewStateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        viewBinding.tripModifiersConfirm.onClick {
            // Modifiers are gathered before the back stack is popped, while the views still exist.
            tripListViewModel.loadWithModifiers(gatherModifiers())
            findNavController().popBackStack()
        }
        viewBinding.tripModifiersClearButton.onClick {
            // Clearing goes back to the list's default modifiers, not to an empty list. So a
            // default sort stays checked.
            renderSorts(tripListViewModel.defaultModifiers)
            tripModifiersViewModel.clearModifiers(tripListViewModel.defaultModifiers)
        }
    }

    /**
     * Empty selections and untouched pickers add nothing. Example: two categories ticked, the name
     * row checked and both pickers at their defaults gives a Category modifier followed by
     * Sort.Name(true).
     */
    override fun gatherModifiers() = arrayListOf<ItemModifier>().apply {
        viewBinding.tripCategoriesLayout.gatherSelected().takeIf { it.isNotEmpty() }?.let { add(ItemModifier.Category(it)) }
        // The checked row is looked up in sorts. If no row is checked, or the row has no entry, no
        // sort is added.
        sorts[viewBinding.tripModifiersSortLayout.checked]?.let { add(it) }
        distancePicker?.takeUnless { it.isDefault() }?.let { add(it.getItemModifier()) }
        durationPicker?.takeUnless { it.isDefault() }?.let { add(it.itemModifier) }
    }

    // Recommended first, by name, and nearest first when the user's location is known; the first sort given is checked
    private fun renderSorts(modifiers: List<ItemModifier>) {
        // The given modifiers are searched before the defaults, so the distance row still appears
        // after a clear whenever the list has a location sort.
        val location = (modifiers + getDefaults()).filterIsInstance<ItemModifier.Sort.UserLocation>().firstOrNull()
        // Only the first sort in the list decides which row is checked.
        val selected = modifiers.filterIsInstance<ItemModifier.Sort>().firstOrNull()
        // Rows and the map are cleared together, so repeated calls don't stack rows or keep stale
        // keys.
        viewBinding.tripModifiersSortLayout.removeAllViews()
        sorts.clear()
        // The rows go in this order: distance (only when a location sort was found), recommended,
        // then name. listOfNotNull drops the distance pair when location is null.
        listOfNotNull(
            location?.let { R.string.trip_sort_distance to it },
            R.string.trip_sort_recommended to ItemModifier.Sort.Weight(false),
            R.string.trip_sort_name to ItemModifier.Sort.Name(true),
        ).forEach { (name, sort) ->
            val text = layoutInflater.inflate(R.layout.row_trip_sort, viewBinding.tripModifiersSortLayout, false) as CheckableText
            text.setText(name)
            // A row is checked when its sort equals the selected one. A selected sort that matches
            // no row leaves every row unchecked.
            text.isChecked = sort == selected
            sorts[text] = sort
            viewBinding.tripModifiersSortLayout.addView(text)
        }
    }

    private fun renderViewState(viewState: ModifierViewState) {
        // Each representation is handled by its kind. A later TripDistance or TripDuration
        // replaces the widget made from an earlier one.
        viewState.modifiers.forEach {
            when (it) {
                is ModifierViewRepresentation.Category -> {
                    viewBinding.tripCategoriesLayout.renderCategories(
                        CategoryHierarchyViewParent.from(it.categoryHierarchy, it.selectedCategories)
                    )
                    // The tree is expanded after every render, so each level shows without
                    // tapping.
                    viewBinding.tripCategoriesLayout.expandAll()
                }
                is ModifierViewRepresentation.TripDistance -> distancePicker = TripDistancePickerWidget(
                    viewBinding.tripRangePicker, viewBinding.tripRangePickerLabel, it
                )
                is ModifierViewRepresentation.TripDuration -> durationPicker = TripDurationPickerWidget(
                    viewBinding.tripDurationPicker, viewBinding.tripDurationPickerLabel, it
                )
            }
        }
    }
}

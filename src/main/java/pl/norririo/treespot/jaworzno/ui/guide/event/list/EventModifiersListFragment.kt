/*
 * Lets the user filter the event list by categories and by a calendar day or range, then apply the
 * filter. The list and calendar view models are scoped to the events navigation graph, so the
 * chosen dates and the list's modifiers outlive this screen. This fragment's own view model keeps
 * the category state and a snapshot. On confirm, gatherModifiers combines the list's default
 * modifiers with the chosen categories and dates, the list reloads with them, and the screen pops
 * off the back stack.
 */
package pl.norririo.treespot.jaworzno.ui.guide.event.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.componentCategories.viewHolder.checkable.CheckableCategoryHierarchyViewHolderManager
import pl.norririo.treespot.componentEvent.calendar.EventCalendarViewModel
import pl.norririo.treespot.componentEvent.calendar.decorator.ExistingEventDecorator
import pl.norririo.treespot.componentEvent.calendar.viewData.CalendarViewEffect
import pl.norririo.treespot.componentEvent.list.EventListViewModel
import pl.norririo.treespot.componentEvent.modifier.EventModifiersViewModel
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation
import pl.norririo.treespot.guideModel.modifier.ModifierViewState
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentEventModifiersBinding
import pl.norririo.treespot.jaworzno.ui.guide.base.ModifiersFragment
import pl.norririo.treespot.jaworzno.ui.guide.trip.detail.navGraphViewModel

// The events' filter: their categories and, on the calendar, a day or a range of days
class EventModifiersListFragment : ModifiersFragment() {

    private val viewBinding by lazyFragment { FragmentEventModifiersBinding.inflate(layoutInflater) }

    /**
     * Looked up from the root on each access rather than held as a binding field.
     */
    private val calendar: MaterialCalendarView get() = viewBinding.root.findViewById(R.id.event_modifiers_calendar)

    private val modifiersViewModel: EventModifiersViewModel by viewModel()

    // Shared with the event list, in the events navigation graph
    private val listViewModel: EventListViewModel by navGraphViewModel(R.id.feature_events)

    private val calendarViewModel: EventCalendarViewModel by navGraphViewModel(R.id.feature_events)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's onCreateView runs for its own work, but its return value is not used;
        // this fragment's binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun getSnapshot(): List<ItemModifier> = modifiersViewModel.snapshot

    override fun saveSnapshot(snapshot: List<ItemModifier>) {
        modifiersViewModel.snapshot = snapshot
    }

    override fun getDefaults(): List<ItemModifier> = listViewModel.currentModifiers

    override fun loadForModifiers(modifiersToLoad: List<ItemModifier>) {
        modifiersViewModel.loadForModifiers(modifiersToLoad)
    }

    /**
     * The defaults come first. The category modifier is added only if at least one category is
     * checked, and the calendar's modifier only if a date is set. E.g. with nothing chosen, the
     * result is exactly listViewModel.defaultModifiers.
     */
    override fun gatherModifiers(): List<ItemModifier> =
        listViewModel.defaultModifiers +
            listOfNotNull(
                viewBinding.categoriesLayout.gatherSelected().takeIf { it.isNotEmpty() }?.let { ItemModifier.Category(it) },
                calendarViewModel.modifier
            )

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The category list gets its view-holder manager before the view state observer below is
        // registered, because renderViewState draws into that list.
        viewBinding.categoriesLayout.initialize(CheckableCategoryHierarchyViewHolderManager(layoutInflater))
        prepareCalendar()

        modifiersViewModel.viewStateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)

        // The list is reloaded before popping back, so it shows the new filter when it comes back
        // into view.
        viewBinding.modifiersConfirm.onClick {
            listViewModel.loadWithModifiers(gatherModifiers())
            findNavController().popBackStack()
        }

        // Resets the calendar in its shared view model and the categories to the list's default
        // modifiers. The list keeps its current filter until confirm is tapped.
        viewBinding.eventModifiersClearButton.onClick {
            calendarViewModel.clearCalendar()
            modifiersViewModel.clearModifiers(listViewModel.defaultModifiers)
        }
    }

    private fun prepareCalendar() {
        // In range mode, a single tapped day reaches the date-changed listener, and a range
        // reaches the range listener.
        calendar.selectionMode = MaterialCalendarView.SELECTION_MODE_RANGE
        // A date range already held by the shared view model is shown again when the screen is
        // recreated.
        calendarViewModel.modifier?.let { calendar.selectRange(CalendarDay.from(it.dateFrom), CalendarDay.from(it.dateTo)) }
        calendar.setOnDateChangedListener { _, day, selected ->
            if (selected) calendarViewModel.setCalendarDate(day.date) else calendarViewModel.clearCalendar()
        }
        // The first and last days of the reported range become the from and to dates.
        calendar.setOnRangeSelectedListener { _, days ->
            calendarViewModel.setCalendarDates(days.first().date, days.last().date)
        }
        // The days with events are dotted
        calendarViewModel.stateData.observeSkipNull(viewLifecycleOwner) { state ->
            calendar.removeDecorators()
            // Decorators are rebuilt on each state. Only each event's start day is dotted, and the
            // HashSet collapses events that start on the same day.
            calendar.addDecorator(ExistingEventDecorator(state.events.map { CalendarDay.from(it.startDate) }.toHashSet()))
        }
        calendarViewModel.effectData.observeEvent(viewLifecycleOwner) { effect ->
            when (effect) {
                CalendarViewEffect.ClearCalendar -> calendar.clearSelection()
            }
        }
    }

    private fun renderViewState(viewState: ModifierViewState) {
        viewState.modifiers.filterIsInstance<ModifierViewRepresentation.Category>().forEach {
            viewBinding.categoriesLayout.renderCategories(
                CategoryHierarchyViewParent.from(it.categoryHierarchy, it.selectedCategories)
            )
            viewBinding.categoriesLayout.expandAll()
        }
        viewBinding.modifiersConfirm.showView()
    }
}

/*
 * Shows a searchable, filterable list of events and passes the full loaded set on to a calendar
 * view model. On view creation it sets up the recycler view, observes the list view model's state
 * and effects, then asks it to load everything. Search text and a filter widget bound to the
 * selected categories feed back into that same view model. Each state replaces the list contents
 * and switches between the list and an empty placeholder. The AllEventsLoaded effect hands every
 * event to the calendar view model.
 */
package pl.norririo.treespot.jaworzno.ui.guide.event.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.SearchViewFacade
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.componentEvent.calendar.EventCalendarViewModel
import pl.norririo.treespot.componentEvent.list.EventListViewModel
import pl.norririo.treespot.componentEvent.list.recyclerView.EventViewHolderManager
import pl.norririo.treespot.componentEvent.list.viewData.EventsViewEffect
import pl.norririo.treespot.componentEvent.list.viewData.EventsViewState
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideUi.listFilter.ListFilterWidget
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentEventsBinding

class EventListFragment : Fragment() {

    /**
     * Inflated with the fragment's own layoutInflater and no parent, so onCreateView ignores the
     * inflater and container it is given.
     */
    private val viewBinding: FragmentEventsBinding by lazyFragment {
        FragmentEventsBinding.inflate(layoutInflater)
    }

    // Both view models are scoped to the events navigation graph
    private val viewModel by createViewModelLazy(
        EventListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_events).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    /**
     * Resolved from the same graph-scoped store as viewModel, so any destination in that graph
     * that resolves EventCalendarViewModel this way gets the instance filled by resolveViewEffect.
     */
    private val calendarViewModel by createViewModelLazy(
        EventCalendarViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_events).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()
    /**
     * Read through the host activity on every access, so it is only valid while the fragment is
     * attached.
     */
    private val navigation: AppNavigation get() = appNavigationProvider.appNavigation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler view is initialized before the observers are registered, because LiveData
        // may deliver its current state as soon as it is observed.
        setupRecyclerView()
        setupViewModel()
        prepareBottomAppBar()

        ListFilterWidget(
            viewBinding.filterView.filterView,
            viewModel.selectedCategories
        ).startListening(viewLifecycleOwner)

        viewBinding.filterView.filterView.onOpenFilterClick = {
            openFilterScreen()
        }

        // Pushes the root down by the top system inset and returns the insets unchanged, so child
        // views still receive them.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }

        // The calendar button opens the same modifiers screen as the filter widget.
        viewBinding.openCalendar.onClick { openFilterScreen() }
    }

    private fun openFilterScreen() {
        findNavController().navigate(R.id.action_navEventListFragment_to_eventModifiersListFragment)
    }

    private fun prepareBottomAppBar() {
        val view = viewBinding.bottomAppBar.menu.findItem(R.id.app_bar_search).actionView as SearchView
        val viewFacade = SearchViewFacade(view) { viewModel.onQuery(it) }
        viewFacade.prepareSearchView(-1, -1, -1)

        // If the host context is not a DrawerMenuView, the navigation click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
    }

    private fun setupViewModel() {
        viewModel.effectData.observeEvent(viewLifecycleOwner, ::resolveViewEffect)
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::resolveViewState)

        // Runs on every onViewCreated, so returning to this fragment from the back stack reloads
        // all events.
        viewModel.loadAll()
    }

    private fun setupRecyclerView() {
        viewBinding.eventsEventList.initialize(
            EventViewHolderManager(),
            LinearLayoutManager(requireContext())
        )

        viewBinding.eventsEventList.onRowClickedListener { navigation.openEventDetail(it.id) }
    }

    private fun resolveViewState(viewState: EventsViewState) {
        // A fresh list is built for each state. An empty result hides the list and shows the
        // emptyList placeholder instead.
        val newEvents = viewState.eventsToShow.toMutableList()
        val isEmpty = newEvents.isEmpty()
        viewBinding.run {
            eventsEventList.submitList(newEvents)
            emptyList.setVisibilityBoolean(isEmpty)
            eventsEventList.setVisibilityBoolean(!isEmpty)
        }
    }

    private fun resolveViewEffect(viewEffect: EventsViewEffect) {
        // AllEventsLoaded is the only effect handled here. It forwards allEvents unchanged to the
        // calendar view model.
        when (viewEffect) {
            is EventsViewEffect.AllEventsLoaded -> calendarViewModel.setEvents(viewEffect.allEvents)
        }
    }
}

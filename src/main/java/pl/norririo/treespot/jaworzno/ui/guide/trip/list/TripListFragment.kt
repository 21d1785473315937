/*
 * Shows a searchable, filterable list of trips, backed by a TripListViewModel that is shared
 * across the trips navigation graph. onViewCreated sets up the recycler and its row navigation.
 * onViewStateRestored then starts observing state, loads the trips and wires up the filter, search
 * and insets. Each state the view model emits goes to renderViewState, which fills the list and
 * shows either the empty label or the trips. Search and the map button are linked: expanding
 * search hides the button and tells the view model, and collapsing search restores it.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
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
import pl.norririo.library.lists.recyclerView.ScrollToTopAfterSubmitDataObserver
import pl.norririo.library.mvvm.architecture.liveData.state.observeStateSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.SearchViewFacade
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel
import pl.norririo.treespot.guideModel.trip.list.TripListViewState
import pl.norririo.treespot.guideUi.listFilter.ListFilterWidget
import pl.norririo.treespot.guideUi.trip.list.TripViewHolderManager
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentTripListBinding
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

class TripListFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentTripListBinding.inflate(layoutInflater) }
    private val appNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()
    /**
     * Read through appNavigationProvider on every access instead of being stored, so it is only
     * usable while the parent activity is available.
     */
    private val navigation: AppNavigation get() = appNavigationProvider.appNavigation

    // View model scoped to the trips navigation graph
    private val tripListViewModel: TripListViewModel by createViewModelLazy(
        TripListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_trips).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = viewBinding.recyclerView
        // LinearLayoutManager built from a context alone lays rows out vertically.
        recyclerView.initialize(
            viewHolderManager = TripViewHolderManager(),
            layoutManager = LinearLayoutManager(requireContext()),
        )
        // The clicked row's id goes into the arguments with putItemId, so the detail destination
        // receives which trip to show.
        recyclerView.onRowClickedListener { item ->
            val args = Bundle()
                .putItemId(item.id)
            findNavController().navigate(
                R.id.action_navTripListFragment_to_trip_detail_feature,
                args
            )
        }
        // Uses the safe call, so no observer is registered if initialize left the recycler without
        // an adapter.
        recyclerView.adapter?.registerAdapterDataObserver(
            ScrollToTopAfterSubmitDataObserver(recyclerView)
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        LocationCacheLoader.loadIfNotCached()
        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed, and null
        // states are skipped. It is registered before loadAll so the loaded result is rendered.
        tripListViewModel.stateData.observeStateSkipNull(viewLifecycleOwner, ::renderViewState)
        // Runs each time the view state is restored, so the trips reload whenever the view is
        // recreated, for example after returning from a detail screen.
        tripListViewModel.loadAll()
        with(viewBinding.filterView.filterView) {
            // The view model is scoped to the feature_trips graph, so destinations inside that
            // graph can get the same instance whose selectedCategories the filter widget observes.
            onOpenFilterClick = {
                findNavController().navigate(
                    R.id.action_navTripListFragment_to_tripModifiersListFragment
                )
            }
        }
        prepareBottomAppBar()
        ListFilterWidget(
            listFilterView = viewBinding.filterView.filterView,
            modifiersData = tripListViewModel.selectedCategories,
        ).startListening(viewLifecycleOwner)
        // Sets the root's top margin to the system window top inset to keep content below the
        // status bar, and returns the insets unchanged.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.root.apply {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.systemWindowInsetTop
                }
            }
            insets
        }
    }

    private fun prepareBottomAppBar() {
        // The bottom bar menu must contain app_bar_search, and the cast fails unless its action
        // view is an appcompat SearchView.
        val searchMenuItem = viewBinding.bottomAppBar.menu.findItem(R.id.app_bar_search)
        val searchView = searchMenuItem.actionView as SearchView
        SearchViewFacade(
            searchView = searchView,
            onQueryListener = { query ->
                tripListViewModel.onQuery(query)
            }
        ).prepareSearchView(-1, -1, -1)
        viewBinding.openMap.setOnClickListener {
            startMap()
        }
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (this@TripListFragment.context as? DrawerMenuView)?.openMenu()
        }
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // The button is hidden directly and also recorded in the view model, so a state
                // rendered during search keeps it hidden instead of showing it again. Returning
                // true lets the expand go ahead.
                viewBinding.openMap.hide()
                tripListViewModel.hideMapButton()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                tripListViewModel.showMapButton()
                viewBinding.openMap.show()
                return true
            }
        })
    }

    private fun startMap() {
        navigation.openMap(
            CumulativeMapPolicy(
                animatePolicy = CumulativeMapAnimatePolicy.ToRouteNetwork(dip(20), false),
                loadPolicy = CumulativeMapLoadPolicy.Trip(tripListViewModel.currentModifiers),
            )
        )
    }

    fun renderViewState(viewState: TripListViewState) {
        // toMutableList makes a new list, so the adapter gets its own copy instead of the view
        // state's list.
        val trips = viewState.trips.toMutableList()
        viewBinding.recyclerView.submitList(trips)
        // For example, a query that matches no trips submits an empty list and shows the emptyList
        // view.
        if (trips.isEmpty()) {
            viewBinding.emptyList.showView()
        } else {
            viewBinding.emptyList.hideView()
        }
        viewBinding.openMap.setVisibilityBoolean(viewState.showMapButton)
    }

}

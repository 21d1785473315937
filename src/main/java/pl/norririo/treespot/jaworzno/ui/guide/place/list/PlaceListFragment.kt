/*
 * Shows the places list and fills it from a view model that is scoped to the places navigation
 * graph, so other screens in that graph share its state. onViewCreated sets up the list and its
 * row navigation. onViewStateRestored starts observing state, picks a load call from the fragment
 * arguments, and wires the filter bar, the bottom app bar and the window insets. Each emitted
 * state is drawn by renderViewState, which fills the list, toggles the empty view and sets the map
 * button's visibility. Expanding or collapsing search hides or shows the map button both on screen
 * and in the view model, so later renders keep it in the same state.
 */
package pl.norririo.treespot.jaworzno.ui.guide.place.list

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
import pl.norririo.framework.guide.extensions.getCategoryId
import pl.norririo.framework.guide.extensions.getCategoryIds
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
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel
import pl.norririo.treespot.guideModel.place.list.PlaceListViewState
import pl.norririo.treespot.guideUi.listFilter.ListFilterWidget
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentPlaceListBinding
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

class PlaceListFragment : Fragment() {

    /**
     * Created on first access, which onCreateView triggers by returning its root.
     */
    private val viewBinding by lazyFragment {
        FragmentPlaceListBinding.inflate(layoutInflater)
    }

    private val appNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()

    // Shared with the whole places navigation graph
    private val placeListViewModel by createViewModelLazy(
        PlaceListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_places).viewModelStore },
        factoryProducer = { KoinViewModelFactory(null, null) }
    )

    private val navigation: AppNavigation
        get() = appNavigationProvider.appNavigation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The super result is ignored; the binding root is the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = viewBinding.recyclerView
        recyclerView.apply {
            initialize(
                PlaceViewHolderManager(),
                LinearLayoutManager(requireContext())
            )
            // A row click puts the clicked item's id in the arguments and opens the place detail
            // feature.
            onRowClickedListener {
                val args = Bundle().putItemId(it.id)
                findNavController().navigate(
                    R.id.action_navPlaceListFragment_to_place_detail_feature,
                    args
                )
            }
        }
        // Registered after initialize, so an adapter set there is already present; the safe call
        // skips registration if the adapter is null.
        recyclerView.adapter?.registerAdapterDataObserver(
            ScrollToTopAfterSubmitDataObserver(recyclerView)
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        LocationCacheLoader.loadIfNotCached()
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again on the next restore.
        placeListViewModel.stateData.observeStateSkipNull(viewLifecycleOwner) { viewState ->
            renderViewState(viewState)
        }

        val categoryId = arguments?.getCategoryId()
        val categoryIds = arguments?.getCategoryIds()
        // A single category id wins over the list, and 0 counts as no id. For example, categoryId
        // 0 with categoryIds [3, 5] calls loadByCategoryIds, and with both missing it calls
        // loadAll. This runs on every view state restore, so coming back to this screen loads the
        // data again.
        if (categoryId != null && categoryId != 0) {
            placeListViewModel.loadByCategoryId(categoryId)
        } else if (!categoryIds.isNullOrEmpty()) {
            placeListViewModel.loadByCategoryIds(categoryIds)
        } else {
            placeListViewModel.loadAll()
        }

        viewBinding.filterView.filterView.onOpenFilterClick = {
            findNavController().navigate(
                R.id.action_navPlaceListFragment_to_placeModifiersListFragment
            )
        }

        prepareBottomAppBar()

        // Binds the filter bar to the view model's selected categories for as long as the view
        // lives.
        ListFilterWidget(
            viewBinding.filterView.filterView,
            placeListViewModel.selectedCategories
        ).startListening(viewLifecycleOwner)

        // Sets the root's top margin to the system window top inset. The insets are returned
        // unchanged, so child views still receive them.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
    }

    private fun prepareBottomAppBar() {
        val menu = viewBinding.bottomAppBar.menu
        val searchMenuItem = menu.findItem(R.id.app_bar_search)
        val searchView =
            searchMenuItem.actionView as SearchView
        val searchViewFacade =
            SearchViewFacade(searchView) { phrase ->
                placeListViewModel.onQuery(phrase)
            }
        searchViewFacade.prepareSearchView(-1, -1, -1)
        viewBinding.fab.setOnClickListener {
            startMap()
        }
        // If the context is not a DrawerMenuView, the navigation click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

            // Returning true lets the search expand. The view model flag is cleared as well as the
            // fab, because renderViewState resets the fab from showMapButton and would otherwise
            // show it again.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                viewBinding.fab.hide()
                placeListViewModel.hideMapButton()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewBinding.fab.show()
                placeListViewModel.showMapButton()
                return true
            }
        })
    }

    private fun startMap() {
        // currentModifiers is read when the button is clicked, so the map is given the filter that
        // is active at that moment.
        val cumulativeMapPolicy = CumulativeMapPolicy(
            CumulativeMapAnimatePolicy.ToPois(
                dip(20),
                15.0,
                false
            ),
            CumulativeMapLoadPolicy.Places(
                placeListViewModel.currentModifiers
            )
        )
        navigation.openMap(cumulativeMapPolicy)
    }

    private fun renderViewState(viewState: PlaceListViewState) {
        // toMutableList makes a new list on every render, so the list never receives the same
        // instance as the state.
        val places = viewState.places.toMutableList()

        viewBinding.recyclerView.submitList(places)

        if (places.isEmpty()) {
            viewBinding.emptyList.showView()
        } else {
            viewBinding.emptyList.hideView()
        }

        // Map button visibility comes from state, which the search expand and collapse listeners
        // switch.
        viewBinding.fab.setVisibilityBoolean(viewState.showMapButton)
    }
}

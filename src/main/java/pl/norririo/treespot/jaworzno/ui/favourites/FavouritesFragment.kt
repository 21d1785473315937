/*
 * Shows the user's favourite places and trips in two tabbed lists backed by FavouritesViewModel.
 * onViewCreated sets up, in order, the tabs, the lists, the view model observation, the tutorial
 * tip, the click handlers and the bottom bar. Selecting a tab calls startLoading, which asks the
 * view model for places or trips. States are handed to a RenderFavouritesViewState observer built
 * with this fragment, and renderViewState switches between the progress, empty and list views and
 * re-selects the tab for the state's type. Swiping a row left removes that favourite, tapping a
 * row opens its detail screen, and the map icon opens a map of all favourites.
 */
package pl.norririo.treespot.jaworzno.ui.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.library.view_utils_library.views.tabLayout.addOnSelectedListener
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.componentFavourites.model.FavouritesSettings
import pl.norririo.treespot.componentFavourites.model.FavouritesViewModel
import pl.norririo.treespot.componentFavourites.model.viewData.FavouritesListViewState
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.guideUi.trip.list.TripViewHolderManager
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentFavouritesBinding

class FavouritesFragment : Fragment() {
    /**
     * Built on first access from the fragment's layoutInflater, so onCreateView and every later
     * view access share one binding.
     */
    private val viewBinding: FragmentFavouritesBinding by lazyFragment {
        FragmentFavouritesBinding.inflate(
            layoutInflater
        )
    }
    private val appNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()
    /**
     * The store provider is given this fragment and the R.id.feature_favourites graph id, so the
     * view model's lifetime follows that store rather than this fragment alone.
     */
    private val viewModel: FavouritesViewModel by createViewModelLazy(
        FavouritesViewModel::class,
        FavouritesNavGraphStoreProvider(this, R.id.feature_favourites),
        FavouritesNavGraphFactoryProvider(null, null)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is ignored; the binding root is always the returned view.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tabs are added before the selection listener is registered, so the Material TabLayout
        // auto-selecting the first added tab does not call startLoading; the first data comes from
        // loadInitial in prepareViewModel instead.
        initializeTabs()
        initializeLists()
        prepareViewModel()
        setTutorialView()
        initializeClicks()
        prepareBottomAppBar()
        // Moves the collapsing toolbar below the top system inset, then returns the insets
        // unchanged as the listener result.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.toolbarCollapsing.updateLayoutParams<MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
    }

    private fun prepareBottomAppBar() {
        // If the host context is not a DrawerMenuView, the click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
    }

    private fun initializeTabs() {
        // One tab is made per entry of FavouritesSettings.types, in list order, so tab position i
        // stands for types[i], which the listener below relies on.
        FavouritesSettings.types.map { it to viewBinding.tabLayout.newTab().setText(it.titleRes) }
            .forEach {
                viewBinding.tabLayout.addTab(it.second)
            }
        viewBinding.tabLayout.addOnSelectedListener {
            // A null tab falls back to position 0, the first type.
            startLoading(FavouritesSettings.types[it?.position ?: 0])
        }
    }

    private fun prepareViewModel() {
        // Loading starts before observing; the observer is tied to viewLifecycleOwner, so it stops
        // with the view, not the fragment.
        viewModel.loadInitial()
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, RenderFavouritesViewState(this))
    }

    private fun initializeClicks() {
        viewBinding.tipLayout.closeButton.onClick {
            // Stores the flag first so that the following setTutorialView reads true and hides the
            // tip.
            ApplicationPreferences().wasTutorialSeen = true
            setTutorialView()
        }
        viewBinding.mapIcon.onClick {
            // The map loads both favourite trips and favourite places, animated with a 20 dp value
            // converted to pixels by dip.
            val cumulativePolicy = CumulativeMapPolicy(
                CumulativeMapAnimatePolicy.ToAll(dip(20), 12.0, false),
                listOf(
                    CumulativeMapLoadPolicy.Trip(ItemModifier.Favourites),
                    CumulativeMapLoadPolicy.Places(ItemModifier.Favourites)
                )
            )
            navigation.openMap(cumulativePolicy)
        }
    }

    /**
     * Types other than PLACE and TRIP start no load.
     */
    fun startLoading(favouriteType: FavouritesSettings.FavouriteType) {
        when (favouriteType) {
            FavouritesSettings.FavouriteType.PLACE -> viewModel.loadPlaces()
            FavouritesSettings.FavouriteType.TRIP -> viewModel.loadTrips()
            else -> Unit
        }
    }

    private fun initializeLists() {
        viewBinding.favouritesPlaceList.apply {
            initialize(
                PlaceViewHolderManager(),
                layoutManager = LinearLayoutManager(requireContext())
            )
            onRowClickedListener {
                startPlaceDetail(it.id)
            }
            // The row is not removed locally; the visible list only changes when a new state is
            // submitted to it.
            touchCallback(swipeDirs = ItemTouchHelper.LEFT, onItemSwipe = {
                this@FavouritesFragment.toast(R.string.removed_from_favorites)
                viewModel.removePlace(it.item)
            })
        }

        viewBinding.favouritesTripList.apply {
            initialize(
                TripViewHolderManager(),
                layoutManager = LinearLayoutManager(requireContext())
            )
            onRowClickedListener {
                startTripDetail(it.id)
            }
            touchCallback(swipeDirs = ItemTouchHelper.LEFT, onItemSwipe = {
                this@FavouritesFragment.toast(R.string.removed_from_favorites)
                viewModel.removeTrip(it.item)
            })
        }
    }

    /**
     * Only the first true flag is rendered, checked as empty, then success, then loading; e.g.
     * showEmpty and showSuccess both true renders the empty view only, and all false leaves the
     * views as they were. The map icon is updated in every case.
     */
    internal fun renderViewState(viewState: FavouritesListViewState) {
        when {
            viewState.showEmpty -> renderEmpty(viewState.type)
            viewState.showSuccess -> renderSuccess(viewState)
            viewState.showLoading -> renderLoading()
        }
        if (viewState.showButtonMap) {
            viewBinding.mapIcon.showView()
        } else viewBinding.mapIcon.hideView()
    }

    private fun renderLoading() {
        with(viewBinding) {
            favouritesProgress.showView()
            favouritesPlaceList.hideView()
            favouritesTripList.hideView()
            favEmptyMessage.hideView()
            favEmptyImage.hideView()
        }
    }

    private fun renderEmpty(type: FavouritesSettings.FavouriteType) {
        with(viewBinding) {
            favouritesProgress.hideView()
            favouritesPlaceList.hideView()
            favouritesTripList.hideView()
            // The empty text depends on the state's type, so places and trips get their own
            // messages.
            favEmptyMessage.text = type.getEmptyMessage(requireContext())
            favEmptyMessage.showView()
            favEmptyImage.showView()
        }
    }

    private fun renderSuccess(viewState: FavouritesListViewState) {
        // Re-selects the tab for the state's type; when this changes the selected tab, the tab
        // listener fires and startLoading is called for that type.
        moveTab(viewState.type)
        showList(viewState.type)
        // Both lists receive fresh list copies on every success, although showList makes only one
        // of them visible.
        viewBinding.favouritesPlaceList.submitList(viewState.places.toMutableList())
        viewBinding.favouritesTripList.submitList(viewState.trips.toMutableList())
        with(viewBinding) {
            favouritesProgress.hideView()
            favEmptyMessage.hideView()
            favEmptyImage.hideView()
        }
    }

    /**
     * For a type other than PLACE or TRIP, both lists keep their previous visibility.
     */
    private fun showList(type: FavouritesSettings.FavouriteType) {
        when (type) {
            FavouritesSettings.FavouriteType.PLACE -> {
                viewBinding.favouritesPlaceList.showView()
                viewBinding.favouritesTripList.hideView()
            }
            FavouritesSettings.FavouriteType.TRIP -> {
                viewBinding.favouritesPlaceList.hideView()
                viewBinding.favouritesTripList.showView()
            }
            else -> Unit
        }
    }

    private fun moveTab(type: FavouritesSettings.FavouriteType) {
        // PLACE maps to tab 0 and every other type to tab 1, which matches the tabs only while
        // PLACE is first in FavouritesSettings.types.
        val index = if (type == FavouritesSettings.FavouriteType.PLACE) 0 else 1
        viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(index))
    }

    private fun setTutorialView() {
        // A new ApplicationPreferences is read on each call, so the tip is visible until the close
        // button has stored wasTutorialSeen as true.
        val isVisible = !ApplicationPreferences().wasTutorialSeen
        viewBinding.tipLayout.root.setVisibilityBoolean(isVisible)
    }

    //region navigation
    private fun startTripDetail(itemId: ItemId) {
        // The item id travels to the destination in the argument bundle via putItemId.
        findNavController().navigate(
            R.id.action_favouritesFragment_to_tripDetailFeature,
            Bundle().putItemId(itemId)
        )
    }

    private fun startPlaceDetail(itemId: ItemId) {
        findNavController().navigate(
            R.id.action_favouritesFragment_to_placeDetailFeature,
            Bundle().putItemId(itemId)
        )
    }
    /**
     * Looked up from the parent activity's provider on each access instead of being cached.
     */
    private val navigation: AppNavigation
        get() = appNavigationProvider.appNavigation
    //endregion
}

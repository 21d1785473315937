/*
 * Hosts the cumulative map screen: a fragment navigation host and a side drawer, with five
 * activity-scoped view models that the fragments reach only through the port methods this activity
 * implements. On first creation it reads the intent for an entry destination, a route provider and
 * an end navigation point. After that, one-shot effects from the feature view model move the
 * camera or select a route. Selecting a route updates the map and route-detail view models, then
 * shows the detail fragment above the toolbar fragment; deselecting pops back to the toolbar and
 * clears the map route.
 */
package pl.norririo.treespot.jaworzno.ui.guide.cumulative

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.framework.core.activityResult.ActivityResult
import pl.norririo.framework.core.activityResult.ActivityResultProvider
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.destination.getNavigationDestination
import pl.norririo.framework.core.id.Id
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.insets.Insets
import pl.norririo.library.view_utils_library.insets.InsetsProvider
import pl.norririo.library.view_utils_library.insets.ViewInsetsProvider
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationFactory
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.drawer.DrawerView
import pl.norririo.treespot.componentMap.cumulative.CumulativeMapFeatureViewModel
import pl.norririo.treespot.componentMap.cumulative.map.CumulativeMapPort
import pl.norririo.treespot.componentMap.cumulative.map.CumulativeMapViewModel
import pl.norririo.treespot.componentMap.cumulative.map.MapRouteDetailPort
import pl.norririo.treespot.componentMap.cumulative.map.poiView.RouteDetailPoiViewPort
import pl.norririo.treespot.componentMap.cumulative.routeDetail.MapRouteViewModel
import pl.norririo.treespot.componentMap.cumulative.routeDetail.navigation.NavigationPort
import pl.norririo.treespot.componentMap.cumulative.toolbar.CumulativeMapToolbarPort
import pl.norririo.treespot.componentMap.cumulative.toolbar.CumulativeMapToolbarViewModel
import pl.norririo.treespot.componentMap.cumulative.viewData.CumulativeFeatureViewEffect
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.componentMap.mapRoute.MapRouteProvider
import pl.norririo.treespot.componentMap.navigation.MapNavigationPort
import pl.norririo.treespot.componentMap.navigation.MapNavigationViewModel
import pl.norririo.treespot.coretreespotbridge.extensions.getLatLngAlt
import pl.norririo.treespot.featureSearch.results.SearchResultSelectedLocation
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.ActivityCumulativeMapBinding
import pl.norririo.treespot.jaworzno.ui.guide.cumulative.extensions.getCumulativeMapPolicy

class CumulativeMapFeatureActivity :
    AppCompatActivity(),
    InsetsProvider,
    ActivityResultProvider,
    CumulativeMapToolbarPort,
    CumulativeMapPort,
    MapRouteDetailPort,
    MapNavigationPort,
    NavigationPort,
    RouteDetailPoiViewPort,
    AppNavigationProvider,
    DrawerMenuView {

    private lateinit var viewBinding: ActivityCumulativeMapBinding

    /**
     * Fed only by onActivityResult below, which posts every result here as an event for whichever
     * observer is listening.
     */
    override val resultLiveData = MutableLiveData<LifecycledObject<ActivityResult>>()

    private val navFactory: AppNavigationFactory by inject()

    /**
     * Resolved on first use because the nav host fragment exists only after setContentView has
     * inflated the layout; the !! throws if the layout has no nav_host_container.
     */
    private val navController by lazy {
        supportFragmentManager
            .findFragmentById(R.id.nav_host_container)!!
            .findNavController()
    }

    /**
     * Built once from this activity and shared by the drawer and the place and trip detail
     * openings.
     */
    override val appNavigation: AppNavigation by lazy {
        navFactory.fromContext(this)
    }

    /**
     * The five view models come from Koin and are scoped to this activity, so they survive
     * recreation along with the fragments' state.
     */
    private val featureViewModel: CumulativeMapFeatureViewModel by viewModel()
    private val mapViewModel: CumulativeMapViewModel by viewModel()
    private val routeDetailViewModel: MapRouteViewModel by viewModel()
    private val toolbarViewModel: CumulativeMapToolbarViewModel by viewModel()
    private val navigationViewModel: MapNavigationViewModel by viewModel()

    /**
     * Lazy because it needs viewBinding, which is set in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override val insetsLiveData: LiveData<Insets> by lazy {
        ViewInsetsProvider(viewBinding.root)
    }


    /**
     * Recomputed on every read; the default is used both when the intent has no extras and when
     * the extras carry no policy.
     */
    override val policy: CumulativeMapPolicy
        get() = intent.extras?.getCumulativeMapPolicy() ?: createDefaultPolicy()

    /**
     * Fits the camera to the route network with 25 dp of padding, converted to pixels by dip,
     * including the user's location, and loads both places and trips.
     */
    private fun createDefaultPolicy() = CumulativeMapPolicy(
        animatePolicy = CumulativeMapAnimatePolicy.ToRouteNetwork(
            padding = dip(25),
            includeMyLocation = true
        ),
        loadPolicies = listOf(
            CumulativeMapLoadPolicy.Places(),
            CumulativeMapLoadPolicy.Trip()
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityCumulativeMapBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The effect observer is registered before the route provider is loaded, so the
        // MapRouteLoaded effect that loading produces has a listener.
        setupViewModel()
        // taken from the intent once: a recreated activity restores its screens and view models
        if (savedInstanceState == null) setupEntryDestination()
        if (savedInstanceState == null) setupRouteProvider()
        // Runs on every creation because the click handlers are bound to the freshly inflated
        // drawer views.
        setupDrawer()
        if (savedInstanceState == null) setupNavigationPosition()
        // Also registered on every creation, because a listener added to the previous instance's
        // controller is not carried over.
        setupNavControllerListener()
    }

    private fun setupNavControllerListener() {
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            if (destination.id != R.id.mapNavigationFragment) {
                // Leaving the navigation fragment drops any picked points, so the next visit to
                // navigation starts from a clean selection.
                navigationViewModel.clearSelectPointState()
            }
        }
    }

    private fun setupNavigationPosition() {
        // No navigation is opened when the extras hold no position.
        intent?.extras?.getLatLngAlt()?.let {
            selectEndNavigationPoint(it)
        }
    }

    private fun setupDrawer() {
        val drawerView = DrawerView(appNavigation, this)
        drawerView.initClicks(viewBinding.layoutDrawer.root)
    }

    private fun setupRouteProvider() {
        intent?.extras?.getParcelable<MapRouteProvider>("map_route_provider")?.let { routeProvider ->
            val startNavigation: Boolean = intent?.extras?.getBoolean("start_navigation") ?: false
            featureViewModel.loadFromProvider(routeProvider, startNavigation)
        }
    }

    private fun setupEntryDestination() {
        val destination = intent.extras?.getNavigationDestination() ?: return
        // -1 means no entry destination was given
        if (destination != -1) {
            // Navigates on top of the graph's start destination, so back returns to the map.
            navController.navigate(destination)
        }
    }

    private fun setupViewModel() {
        featureViewModel.effectData.observeEvent(this, ::resolveViewEffect)
    }

    /**
     * Opens the navigation fragment first, then feeds the point in as if it were a chosen search
     * result, so it follows the same path as a searched end location.
     */
    override fun selectEndNavigationPoint(latLng: LatLngAlt) {
        openNavigation()
        navigationViewModel.onEndPointResultSelected(SearchResultSelectedLocation(latLng, Photo.Url("")))
    }

    private fun resolveViewEffect(viewEffect: CumulativeFeatureViewEffect) {
        when (viewEffect) {
            is CumulativeFeatureViewEffect.MoveToPosition -> {
                val update =
                    CameraPositionUpdate.ToPointZoom(viewEffect.position, 12.0, true)
                mapViewModel.updateCamera(update)
            }
            is CumulativeFeatureViewEffect.MapRouteLoaded -> {
                onMapRouteLoaded(viewEffect.mapRoute, viewEffect.startNavigation)
            }
        }
    }

    /**
     * showMapRoute relies on the default false, so only routes loaded from a provider can start
     * navigation automatically.
     */
    private fun onMapRouteLoaded(mapRoute: MapRoute, startNavigation: Boolean = false) {
        mapViewModel.mapRouteSelected(mapRoute)
        routeDetailViewModel.mapRouteSelected(mapRoute)
        // popUpTo the toolbar fragment, non-inclusive, keeps the stack as toolbar then detail, so
        // selecting route after route never stacks detail screens.
        val options = NavOptions.Builder().setPopUpTo(R.id.cumulativeMapToolbarFragment, false).build()
        navController.navigate(R.id.mapRouteDetailFragment, null, options)
        // Starting is skipped when the route has no navigation attached.
        if (startNavigation) mapRoute.navigation?.let(::startNavigation)
    }

    override fun openTripFilter() {
    }

    override fun openPoiFilter() {
        navController.navigate(R.id.action_open_mapModifiersFragment)
    }

    override fun openNavigation() {
        navController.navigate(R.id.action_open_navigationFragment)
    }

    /**
     * A tap on an empty spot of the map shows or hides the toolbar.
     */
    override fun onEmptyPlaceInMapClicked() {
        toolbarViewModel.toggle()
    }

    override fun moveToPlace(placeId: Id) {
        featureViewModel.moveToPlace(placeId)
    }

    /**
     * Place and trip details leave this activity through appNavigation instead of the local nav
     * graph.
     */
    override fun selectPlace(placeId: Id) {
        appNavigation.openPlaceDetail(placeId)
    }

    override fun selectTrip(tripId: Id) {
        appNavigation.openTripDetail(tripId)
    }

    override fun deselectTrip() {
        // Mirrors the popUpTo in onMapRouteLoaded: the detail screen is removed and the toolbar
        // fragment stays.
        navController.popBackStack(R.id.cumulativeMapToolbarFragment, false)
        mapViewModel.mapRouteDeselected()
    }

    override fun stopNavigation() {
        // Navigation state lives in the route-detail view model, so starting and stopping both go
        // through it.
        routeDetailViewModel.stopNavigation()
    }

    override fun startNavigation(navigation: Navigation) {
        routeDetailViewModel.startNavigation(navigation)
    }

    override fun showMapRoute(mapRoute: MapRoute) {
        onMapRouteLoaded(mapRoute)
    }

    /**
     * The four position callbacks below only show or hide markers on the map; the points
     * themselves are held elsewhere.
     */
    override fun swapNavigationPoints() {
        mapViewModel.swapNavigationPoints()
    }

    override fun endNavigationPositionSelected(position: LatLngAlt) {
        mapViewModel.showEndNavigationPoint(position)
    }

    override fun startNavigationPositionSelected(position: LatLngAlt) {
        mapViewModel.showStartNavigationPoint(position)
    }

    override fun startNavigationPositionCleared() {
        mapViewModel.hideStartNavigationPoint()
    }

    override fun endNavigationPositionCleared() {
        mapViewModel.hideEndNavigationPoint()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Calls super first so the default handling still runs, then hands the result to observers
        // of resultLiveData.
        resultLiveData.postEvent(ActivityResult(requestCode, resultCode, data))
    }

    override fun openMenu() {
        // The root view is the drawer layout; START resolves to the left or right edge according
        // to layout direction.
        viewBinding.root.openDrawer(GravityCompat.START)
    }

    override fun closeMenu() {
        viewBinding.root.closeDrawer(GravityCompat.START)
    }
}

/*
 * Shows one map that combines trip segments, place and event POIs, trip clouds and navigation
 * start and end markers. The host activity, reached through `port`, supplies the load and animate
 * policies and receives every selection. `onViewStateRestored` wires everything in order and
 * finally starts the loads. After that, view states from the shared `CumulativeMapViewModel`
 * redraw the map, and one-shot view effects move the camera or show and hide trip clouds.
 * `lastViewState` holds the previously rendered state, so markers are only redrawn when they
 * change and a back press can deselect a trip first.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import android.os.Bundle
import android.widget.ImageButton
import androidx.activity.addCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.CameraUpdate.zoom
import library.admistad.pl.map_library.Poi.PoiCreator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.framework.core.id.Id
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.framework.guide.repository.param.IntParamRepository
import pl.norririo.framework.guide.router.ColorParamMemory
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.insets.activityInsets
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.commonMap.BaseMapFragment
import pl.norririo.treespot.commonMap.MapNavigationOverlay
import pl.norririo.treespot.commonMap.cloud.TripCloudView
import pl.norririo.treespot.commonMap.drafstman.SegmentDraftsman
import pl.norririo.treespot.commonMap.poi.Poi
import pl.norririo.treespot.commonMap.poi.PoiIconGenerator
import pl.norririo.treespot.commonMap.poi.PoiInfoWindowAdapter
import pl.norririo.treespot.commonModel.configuration.settings.RouterSettings
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.cumulative.longClickCloud.LongClickCloudManager
import pl.norririo.treespot.componentMap.cumulative.map.viewData.CumulativeMapViewEffect
import pl.norririo.treespot.componentMap.cumulative.map.viewData.CumulativeMapViewState
import pl.norririo.treespot.componentMap.navigation.MapNavigationViewModel
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.Router
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.DefaultCumulativeMapAnimator
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.segment.StylableSegment
import pl.norririo.treespot.guideCommon.trip.Trip

class CumulativeMapFragment : BaseMapFragment() {

    /**
     * Resolved from the parent activity; it provides `policy` and takes every trip, place and
     * navigation selection made on the map.
     */
    private val port: CumulativeMapPort by ParentActivityDelegate()

    override val baseMapLayoutId = R.layout.fragment_cumulative_map

    private val userLocationViewModel: UserLocationViewModel by sharedViewModel()

    private val viewModel: CumulativeMapViewModel by sharedViewModel()

    internal val navigationViewModel: MapNavigationViewModel by sharedViewModel()

    /**
     * Built on first access, because it needs `mapView` and a context, which exist only once the
     * view is up.
     */
    private val poiCreator by lazyFragment { createPoiCreator() }

    private val cloudView by lazyFragment { createCloudView() }

    private val globalDraftsman by lazyFragment { createDraftsman() }

    private val selectedDraftsman by lazyFragment { createDraftsman() }

    private val mapNavigationOverlay by lazyFragment { MapNavigationOverlay(mapView) }

    /**
     * A long click shows a cloud whose action makes the pressed position the navigation end point.
     */
    private val longClickCloudManager by lazyFragment { LongClickCloudManager(mapView) { setNavigationPoint(it) } }

    /**
     * Stays null until the first render; it is used to diff navigation markers and to decide what
     * a back press does.
     */
    private var lastViewState: CumulativeMapViewState? = null

    /**
     * The router check runs first, so a dead router fails before anything is wired, and the
     * view-model observers and animator are registered before `setupMapPolicies` starts any load.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupRouter()
        setupInsets()
        setupUserLocation()
        setupViewModel()
        setupMapPolicies()
        setupLongClick()
        setupClicks()
        setupOnBackClicked()
    }

    private fun setupLongClick() {
        longClickCloudManager.initialize()
    }

    private fun setupOnBackClicked() {
        // With no trip selected, the callback disables itself before calling `onBackPressed`, so
        // the dispatcher passes the press to the next handler instead of back into this one. It
        // then re-enables itself so the next press is checked again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            isEnabled = lastViewState?.selectedTrip != null
            if (isEnabled) {
                port.deselectTrip()
            } else {
                requireActivity().onBackPressed()
                isEnabled = true
            }
        }
    }

    private fun setupViewModel() {
        viewModel.registerAnimator(DefaultCumulativeMapAnimator(port.policy.animatePolicy))
        viewModel.viewStateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        viewModel.viewEffectData.observeEvent(viewLifecycleOwner, ::resolveViewEffect)

    }

    private fun setupMapPolicies() {
        // Each policy starts one kind of load with its own modifiers; a policy list naming no kind
        // loads nothing of that kind.
        port.policy.loadPolicies.forEach { loadPolicy ->
            when (loadPolicy) {
                is CumulativeMapLoadPolicy.Trip -> {
                    viewModel.loadSegments(loadPolicy.modifiers)
                }

                is CumulativeMapLoadPolicy.Places -> {
                    viewModel.loadPois(loadPolicy.modifiers)
                }

                is CumulativeMapLoadPolicy.Events -> {
                    viewModel.loadEvents(loadPolicy.modifiers)
                }
            }
        }
    }

    private fun setupUserLocation() {
        prepareUserLocationPosition(userLocationViewModel)
        prepareUserLocationButton(requireView().findViewById<UserLocationButton>(R.id.location_button), userLocationViewModel)
    }

    private fun setupInsets() {
        activityInsets.observeSkipNull(viewLifecycleOwner) { }
    }

    private fun setupRouter() {
        // Precondition: the controlled router must be alive when the view is restored, otherwise a
        // `NotImplementedError` is thrown.
        if (!TreespotApplication.controlledRouter.isAlive) {
            throw NotImplementedError()
        }
    }

    private fun setupClicks() {
        // The click action is registered only once the router is handed to the posted block,
        // because the click handler needs it.
        TreespotApplication.controlledRouter.post { router ->
            mapView.addOnMapClickAction(HandleMapClick(this, router))
        }
        requireView().findViewById<ImageButton>(R.id.filter_poi_button).onClick { port.openPoiFilter() }
    }

    /**
     * The tap position is converted to `LatLngAlt` and passed with the current zoom, and any open
     * long-click cloud is closed.
     */
    internal fun onMapClicked(latLng: LatLng, map: GoogleMap, router: Router) {
        viewModel.onMapClicked(latLng.toLatLngAlt(), map.zoom, router)
        longClickCloudManager.hide()
    }

    internal fun resolveViewEffect(viewEffect: CumulativeMapViewEffect) {
        when (viewEffect) {
            is CumulativeMapViewEffect.MoveToPosition -> {
                mapView.runOnMap { moveMap(viewEffect.cameraPositionUpdate, it) }
            }

            is CumulativeMapViewEffect.ClickedInMap -> {
                port.onEmptyPlaceInMapClicked()
                cloudView.removeCloud(mapView)

            }

            is CumulativeMapViewEffect.ShowClickedTrips -> {
                cloudView.bind(viewEffect.trips, mapView)
            }

            is CumulativeMapViewEffect.OnTripSelected -> {
                // Fits the camera to every segment of the selected route.
                animateCamera(viewEffect.mapRoute.segments.map { it.segment })
            }
            is CumulativeMapViewEffect.OnNavigationStartPointSelected -> {
                // Centres on the chosen point at a fixed zoom of 10.0; the end point below does
                // the same.
                animateCamera(CameraPositionUpdate.ToPointZoom(viewEffect.position, 10.0))
            }

            is CumulativeMapViewEffect.OnNavigationEndPointSelected -> {
                animateCamera(CameraPositionUpdate.ToPointZoom(viewEffect.position, 10.0))
            }
        }
    }

    private fun animateCamera(update: CameraPositionUpdate) {
        mapView.runOnMap { moveMap(update, it) }
    }

    private fun animateCamera(segments: List<MapSegment>) {
        // Uses 80 dp of padding, converted with `dip`, around the segments passed in.
        val update =
            CumulativeMapAnimatePolicy.ToRouteNetwork(dip(80), true).createCameraUpdate(segments)
        animateCamera(update)
    }

    private fun hideOtherSegments(segments: List<MapSegment>) {
        TreespotApplication.controlledRouter.post { router ->
            router.deselectLineWithoutAction(segments.map(MapSegment::id).toTypedArray())
        }
    }

    /**
     * Only places open a detail through the port; any other item selected from an info window is
     * ignored.
     */
    private fun onItemSelected(item: BaseItem) {
        when (item) {
            is Place -> port.selectPlace(item.id)
            else -> Unit
        }
    }

    internal fun renderViewState(viewState: CumulativeMapViewState) {
        // Regular and event POIs share one clustered layer, replaced as a whole on each render.
        poiCreator.setItems(viewState.pois + viewState.eventPois)
        val colors = mutableMapOf<Id, IntArray>()
        viewState.segments.forEach {
            // Loads each segment's colour param synchronously. A `paramId` of -1 means no stored
            // colour, and the segment falls back to the brand secondary colour. Otherwise the
            // first value of the matching `ColorParamMemory` entry is used, and a missing entry
            // throws on `!!`.
            val color = IntParamRepository(it.id).loadParam(RouterSettings.segmentColorParamId).blockingGet()
            if (color.paramId != -1) {
                colors[it.id] = intArrayOf((ColorParamMemory.params[color.value]!!.values).first())
            } else {
                colors[it.id] = intArrayOf(loadColor(R.color.brand_secondary))
            }
        }

        // An empty segment list counts as all styled, so it takes the first branch. The colour map
        // is used only when at least one segment is not `Styled`; it is then applied with a width
        // of 1.5f.
        val allStyled = viewState.segments.all { it is StylableSegment.Styled }
        if (allStyled) {
            globalDraftsman.draw(viewState.segments.map { it as StylableSegment.Styled })
        } else {
            globalDraftsman.draw(viewState.segments, RouterStylist.ParamStyling(colors, 1.5f))
        }

        // Markers are touched only when a point differs from the last render. On the first render
        // a null point equals the null previous state, so no hide call is made; a non-null point
        // is shown.
        if (viewState.navigationStartPoint != lastViewState?.navigationStartPoint) {
            viewState.navigationStartPoint?.let(mapNavigationOverlay::showStartMarker) ?: mapNavigationOverlay.hideStartMarker()
        }
        if (viewState.navigationEndPoint != lastViewState?.navigationEndPoint) {
            viewState.navigationEndPoint?.let(mapNavigationOverlay::showEndMarker) ?: mapNavigationOverlay.hideEndMarker()
        }
        // Saved after drawing, so the next render and the back handler compare against what is
        // actually on screen.
        lastViewState = viewState
    }

    private fun createPoiCreator(): PoiCreator<Poi> {
        // POIs cluster once there are 3 items. A tap on a POI goes to the navigation view model,
        // while a tap on its info window goes through `onItemSelected`.
        return PoiCreator(
            mapView = mapView,
            context = requireContext(),
            infoWindowAdapter = PoiInfoWindowAdapter(requireContext()),
            minClusterSize = 3,
            onClick = { navigationViewModel.onPoiClicked(it) },
            onInfoWindowClick = { poi, _ -> onItemSelected(poi.item) },
            clusterIconAction = { },
            iconGenerator = PoiIconGenerator(requireContext())
        )
    }

    /**
     * The cloud is drawn inside the map's cloud container, and tapping a trip in it selects that
     * trip.
     */
    private fun createCloudView() = TripCloudView(mapView.cloudContainer).also {
        it.onTripClicked = { trip -> onTripSelected(trip) }
    }

    private fun createDraftsman() = SegmentDraftsman(mapView)

    internal fun setNavigationPoint(latLng: LatLngAlt) = port.selectEndNavigationPoint(latLng)

    /**
     * The selection is reported to the port first and then the cloud is removed; the camera move
     * follows later through the `OnTripSelected` effect.
     */
    internal fun onTripSelected(trip: Trip) {
        port.selectTrip(trip.id)
        cloudView.removeCloud(mapView)
    }
}

/*
 * Shows a trip on a Google map by drawing its route as a tile overlay, placing indexed place
 * markers, start and end markers and landmark markers, and moving the camera when view-model
 * events ask for it. Both view models are built through nav-graph providers tied to the
 * feature_trip_detail graph. onViewCreated wires their state to renderViewState, one-shot effects
 * to resolveEvent, and camera effects to zoomOutMap or resetCamera. Markers for active commands
 * are kept in activeMarkers so each new set replaces the last. A click on a place marker is passed
 * to the parent fragment's TripDetailPort.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail.map

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import library.admistad.pl.map_library.Poi.PoiCreator
import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.framework.core_treespot_framework.router.tile.RouterTileProvider
import pl.norririo.library.android_utils_library.ParentFragmentDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.location.toGoogleLatLng
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButtonState
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.getAttrColorRes
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.commonMap.BaseMapFragment
import pl.norririo.treespot.commonMap.MapNavigationOverlay
import pl.norririo.treespot.guideModel.trip.detail.content.TripDetailPort
import pl.norririo.treespot.guideModel.trip.detail.map.IndexedPoi
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapNavigationViewEffect
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewEffect
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewModel
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewState
import pl.norririo.treespot.guideModel.trip.detail.map.TripPoiIconGenerator
import pl.norririo.treespot.guideUi.trip.detail.map.TripPoiInfoWindowAdapter
import pl.norririo.treespot.jaworzno.R

class TripDetailMapFragment : BaseMapFragment() {

    /**
     * Assigned in onViewCreated; renderViewState calls setItems on it, so it must run after that
     * assignment.
     */
    private lateinit var poiCreator: PoiCreator<IndexedPoi>

    internal val userLocationViewModel: UserLocationViewModel by createViewModelLazy(UserLocationViewModel::class, UserLocationNavGraphStoreProvider(this, R.id.feature_trip_detail), UserLocationNavGraphFactoryProvider(null, null))

    private val tripMapViewModel: TripMapViewModel by createViewModelLazy(TripMapViewModel::class, TripMapNavGraphStoreProvider(this, R.id.feature_trip_detail), TripMapNavGraphFactoryProvider(null, null))

    /**
     * Created on first use, wrapping the same mapView; it draws the start and end markers and can
     * reverse them.
     */
    private val mapNavigationOverlay by lazyFragment {
        MapNavigationOverlay(mapView)
    }

    private val contentPort: TripDetailPort by ParentFragmentDelegate()

    /**
     * Markers from the latest ActiveCommands effect, kept so setActiveLandmarks can remove them
     * from the map before adding the next set.
     */
    private val activeMarkers: MutableList<Marker> = mutableListOf()

    /**
     * Current route overlay; internal, so code outside this class can read or replace it.
     */
    internal var tripOverlay: TileOverlay? = null

    override val baseMapLayoutId: Int
        get() = R.layout.fragment_trip_map

    override val layoutId: Int
        get() = R.layout.simple_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prepareUserLocationPosition(userLocationViewModel)

        // Null states are skipped, so renderViewState only runs for a real TripMapViewState.
        tripMapViewModel.stateData.observeSkipNull(viewLifecycleOwner, RenderTripMapViewState(this))

        tripMapViewModel.viewEffectData.observeEvent(viewLifecycleOwner, ResolveTripMapViewEffect(this))

        // Camera commands arrive on their own event stream, apart from the other view effects.
        tripMapViewModel.cameraViewEffectData.observeEvent(viewLifecycleOwner) {
            when (it) {
                TripMapNavigationViewEffect.ZoomOutMap -> zoomOutMap()
                TripMapNavigationViewEffect.ResetCamera -> resetCamera()
            }
        }

        // A click passes the clicked poi's item id to the parent port to open that place's detail;
        // AcceptAllPois is passed as the filter and a custom marker creator is set right after.
        poiCreator = PoiCreator(
            mapView,
            requireContext(),
            TripPoiInfoWindowAdapter(requireContext()),
            1000000,
            iconGenerator = TripPoiIconGenerator(requireContext()),
            onPoiClickListener = { poi, _ -> contentPort.startPlaceDetail(poi.item.id) },
            poiFilter = AcceptAllPois
        ).apply {
            setMarkerCreator(TripPoiMarkerOptionsCreator())
        }
    }

    /**
     * Runs with the effect as receiver. The layer picker runs only when one is set, and
     * SelectedCommand moves the camera only when its landmark is not null.
     */
    internal fun TripMapViewEffect.resolveEvent() {
        when (this@resolveEvent) {
            TripMapViewEffect.OpenLayerDialog -> layerPicker?.invoke()
            is TripMapViewEffect.ReverseTripDirection -> mapNavigationOverlay.reverseMarkers()
            is TripMapViewEffect.SelectedCommand -> landmark?.let { moveToPoi(it) }
            is TripMapViewEffect.ActiveCommands -> setActiveLandmarks(landmarks)
        }
    }

    /**
     * Sets the location button to IDLE, then fits the camera to every point of every route with 35
     * dp padding. With no state yet, the point list is empty.
     */
    private fun zoomOutMap() {
        userLocationViewModel.setButtonState(UserLocationButtonState.IDLE)

        zoomToPoints(
            CameraPositionUpdate.ToPointList(
                points = tripMapViewModel.stateData.value?.tripTrace?.flatMap { it.points }
                    .orEmpty(),
                padding = dip(35)
            )
        )
    }

    /**
     * Centres on the last cached location, or on the current camera target if none is cached, at
     * zoom 20. FollowNavigationAfterCameraReset is passed as the animation callback.
     */
    private fun resetCamera() {
        mapView.runOnMap {
            val currentCameraPosition = it.cameraPosition
            // Fall back to the current camera target when no location is cached
            val position = lastCachedLocation.toLatLngAlt() ?: LatLngAlt.create(
                latitude = currentCameraPosition.target.latitude,
                longitude = currentCameraPosition.target.longitude
            )
            // toGoogleUpdate returns a pair; only its first element, the camera update, is
            // animated.
            val cameraPositionUpdate = CameraPositionUpdate.ToPointZoom(
                position,
                20.0,
                true
            ).toGoogleUpdate(it.cameraPosition)

            it.animateCamera(
                cameraPositionUpdate.first,
                FollowNavigationAfterCameraReset(this@TripDetailMapFragment)
            )
        }
    }

    /**
     * Old markers are removed from the map before the list is cleared. Clearing the list alone
     * would leave them drawn with no reference to remove them later.
     */
    private fun setActiveLandmarks(landmarks: List<Landmark>) {
        mapView.runOnMap { map ->
            activeMarkers.forEach {
                it.remove()
            }
            activeMarkers.clear()
            landmarks.forEach { landmark ->
                activeMarkers.add(
                    map.addMarker(
                        MarkerOptions().apply {
                            icon(
                                BitmapDescriptorFactory.fromResource(
                                    when (landmark) {
                                        is Landmark.Object -> R.drawable.poi_marker

                                        is Landmark.Cross -> R.drawable.crossroads_marker

                                        // Turn angles above 180 degrees are left turns
                                        is Landmark.Turn -> if (landmark.turnType.numberValue > 180)
                                            // The turn's numeric value picks the icon: 270 gives
                                            // the left-turn marker, while 90 and exactly 180 give
                                            // the right-turn marker.
                                            R.drawable.turn_left_marker
                                        else
                                            R.drawable.turn_right_marker

                                        is Landmark.Finish -> R.drawable.finish_marker

                                        is Landmark.Attraction -> R.drawable.poi_marker
                                    }
                                )
                            )
                            position(landmark.position.toGoogleLatLng())
                            // Puts the icon's top-left corner, not its bottom centre, at the
                            // landmark position.
                            anchor(0F, 0F)
                        }
                    )!!
                )
            }
        }
    }

    private fun moveToPoi(landmark: Landmark) {
        // The user-location view model is told the map was moved by the user before the camera
        // pans.
        userLocationViewModel.onUserMovedMap()

        mapView.runOnMap {
            // Keeps the current zoom, so the camera only pans to the landmark.
            CameraPositionUpdate.ToPointZoom(
                position = landmark.position,
                zoom = it.cameraPosition.zoom.toDouble()
            ).toGoogleUpdate(
                it.cameraPosition
            ).first.let { update ->
                it.animateCamera(update)
            }
        }
    }

    internal fun TripMapViewState.renderViewState() {
        // With an empty trace the method returns here, leaving the overlay, place markers,
        // endpoint markers and camera as they were.
        if (tripTrace.isEmpty()) return
        // The route is drawn as map tiles in the theme's colorPrimary at width 1.5.
        // ReplaceTripOverlay receives the tile options and this fragment.
        RouterTileProvider(
            routes = tripTrace,
            routerStylist = RouterStylist.OneColorStyling(
                color = loadColor(requireContext().getAttrColorRes(R.attr.colorPrimary)),
                width = 1.5f
            )
        ).run {
            mapView.runOnMap(
                ReplaceTripOverlay(TileOverlayOptions().tileProvider(this), this@TripDetailMapFragment)
            )
        }

        // Fits all route points with 28 dp padding, a little tighter than the 35 dp used by
        // zoomOutMap.
        zoomToPoints(
            update = CameraPositionUpdate.ToPointList(
                points = tripTrace.flatMap { it.points },
                padding = dip(28)
            )
        )

        // Each place is paired with its position in tripPlaces, so the third place gets index 2.
        poiCreator.setItems(tripPlaces.mapIndexed { index, place -> IndexedPoi(index, place) })

        // The routes are flattened in order, so the first point of the first route is the start
        // and the last point of the last route is the end.
        val points = tripTrace.flatMap { it.points }

        // The hide branch runs when the routes exist but none of them holds a point.
        points.firstOrNull()
            ?.let { mapNavigationOverlay.showStartMarker(it) }
            ?: mapNavigationOverlay.hideStartMarker()

        points.lastOrNull()
            ?.let { mapNavigationOverlay.showEndMarker(it) }
            ?: mapNavigationOverlay.hideEndMarker()
    }
}

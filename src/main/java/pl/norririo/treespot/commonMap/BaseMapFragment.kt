/*
 * Sets up a Google map for subclasses, restores a shared camera position, and turns user-location
 * effects into camera moves. Each effect from UserLocationViewModel.effectData is run on the map
 * through mapView.runOnMap and passed to resolveLocationEvent. That method builds a
 * CameraPositionUpdate, which toGoogleUpdate turns into a CameraUpdate plus an animate flag, and
 * moveMap then either animates the camera or jumps it. On onDestroyView the camera is saved into
 * CameraPositionHolder, and prepareMap reads it back, so a recreated view opens where the previous
 * one left off.
 */
package pl.norririo.treespot.commonMap

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import pl.norririo.framework.core_treespot_framework.baseFragment.AbstractMapFragment
import pl.norririo.library.android_utils_library.location.toGoogleLatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButtonState
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEffect
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.toast
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate

abstract class BaseMapFragment : AbstractMapFragment() {

    override val layoutId: Int get() {
        return R.layout.simple_layout
    }

    /**
     * When a saved position exists it replaces the superclass setup entirely. The map toolbar is
     * disabled in both branches.
     */
    override fun prepareMap(map: GoogleMap) {
        val cameraPosition = CameraPositionHolder.cameraPosition
        if (cameraPosition == null) {
            super.prepareMap(map)
        } else {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
        map.uiSettings.isMapToolbarEnabled = false
    }

    protected fun prepareUserLocationPosition(userLocationViewModel: UserLocationViewModel) {
        userLocationViewModel.start()
        mapView.runOnMap { googleMap ->
            googleMap.setOnCameraMoveStartedListener {
                // Only user gestures reset the button to IDLE. The moveCamera and animateCamera
                // calls in this class report non-gesture reasons, so the camera updates this class
                // makes never reset the state themselves.
                if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE && userLocationViewModel.userLocationState != UserLocationButtonState.IDLE) {
                    userLocationViewModel.setButtonState(UserLocationButtonState.IDLE)
                }
            }
        }
        // Each event waits until the map is available, and then resolveLocationEvent runs on it.
        observeEvent(userLocationViewModel.effectData, viewLifecycleOwner) { event ->
            mapView.runOnMap { googleMap ->
                resolveLocationEvent(event, googleMap)
            }
        }
    }

    protected fun prepareUserLocationButton(
        locationButton: UserLocationButton,
        userLocationViewModel: UserLocationViewModel
    ) {
        locationButton.onClick {
            userLocationViewModel.onUserLocationButtonClicked()
        }
        // The button's look and rotation follow each non-null state from stateData.
        observeSkipNull(userLocationViewModel.stateData, viewLifecycleOwner) { state ->
            locationButton.setState(state.buttonStateUser)
            locationButton.rotation = state.rotation
        }
    }

    /**
     * This is kept per fragment instance, so the damping of navigation bearings lasts for the
     * fragment's lifetime.
     */
    private val cachedNavigationBearing = CachedBearing()

    fun resolveLocationEvent(event: UserLocationViewEffect, map: GoogleMap) {
        when (event) {
            is UserLocationViewEffect.ShowUserPosition -> showUserPosition(
                event.position.toCameraPositionUpdate(),
                map
            )
            is UserLocationViewEffect.MoveToPoint -> moveMap(event.position.toCameraPositionUpdate(), map)
            is UserLocationViewEffect.SetNewBearing -> setBearing(event.bearing, event.position, map)
            is UserLocationViewEffect.SetNewNavigationBearing -> setNavigationBearing(event.bearing, event.position, map)
            UserLocationViewEffect.ResetCamera -> resetCamera(map)
            UserLocationViewEffect.NoLocationFound -> toast(getString(R.string.location_disabled))
            UserLocationViewEffect.LocationDisabled -> toast(getString(R.string.location_disabled))
            UserLocationViewEffect.NoPermission -> toast(getString(R.string.location_permission_denied))
        }
    }

    private fun resetCamera(map: GoogleMap) {
        // WithAttributes copies the current camera, so the target stays the same. Zoom 0 and
        // bearing 0 are then requested through applyZoom.
        moveMap(CameraPositionUpdate.WithAttributes(zoom = 0.0, bearing = 0.0), map)
    }

    private fun setBearing(bearing: Double, position: LatLngAlt?, map: GoogleMap) {
        // Without a position only the bearing changes on the current camera. With a position, the
        // zoom is null, so applyZoom keeps the current zoom.
        val update =
            if (position == null) CameraPositionUpdate.WithAttributes(bearing = bearing)
            else CameraPositionUpdate.ToPointZoom(position, bearing = bearing)

        moveMap(update, map)
    }

    private fun setNavigationBearing(bearing: Double, position: LatLngAlt, map: GoogleMap) {
        map.isMyLocationEnabled = true
        // While new bearings stay within 5 of the cached one, the cached value is reused. This
        // stops small jitters from turning the map.
        val resolvedBearing = cachedNavigationBearing.getBearing(bearing) ?: bearing
        // Subtracting 360 gives the same heading, so 90 becomes -270, which CameraPosition
        // normalizes back to 90. A tilt of 60 gives the tilted navigation view.
        val cameraPositionUpdate = CameraPositionUpdate.ToPointZoom(position, tilt = 60.0, bearing = resolvedBearing - 360)

        moveMap(cameraPositionUpdate, map)
    }

    /**
     * A zoom of null makes applyZoom keep the current zoom.
     */
    private fun LatLngAlt.toCameraPositionUpdate(zoom: Double? = null): CameraPositionUpdate {
        return CameraPositionUpdate.ToPointZoom(this, zoom = zoom)
    }

    protected fun moveMap(cameraPositionUpdate: CameraPositionUpdate, map: GoogleMap) {
        // Animated moves here last 50 ms.
        val (cameraUpdate, animate) = cameraPositionUpdate.toGoogleUpdate(map.cameraPosition)
        if (animate) map.animateCamera(cameraUpdate, 50, null)
        else map.moveCamera(cameraUpdate)
    }

    /**
     * ToPointZoom starts from a fresh builder, so any tilt or bearing left unset falls back to the
     * builder defaults. WithAttributes and ToPoint start from the current camera instead, so every
     * field they don't set is kept.
     */
    fun CameraPositionUpdate.toGoogleUpdate(cameraPosition: CameraPosition): Pair<CameraUpdate, Boolean> {
        return when (this) {
            is CameraPositionUpdate.ToPointZoom -> {
                val cameraPositionGoogle = CameraPosition.Builder().apply {
                    target(latLng.toGoogleLatLng())
                    bearing?.let { bearing(it.toFloat()) }
                    tilt?.let { tilt(it.toFloat()) }
                    applyZoom(this, cameraPosition, zoom, dontZoomOut)
                }.build()
                CameraUpdateFactory.newCameraPosition(cameraPositionGoogle) to animate
            }
            is CameraPositionUpdate.WithAttributes -> {
                val cameraPositionGoogle = CameraPosition.Builder(cameraPosition).apply {
                    bearing?.let { bearing(it.toFloat()) }
                    applyZoom(this, cameraPosition, zoom, dontZoomOut)
                }.build()
                CameraUpdateFactory.newCameraPosition(cameraPositionGoogle) to animate
            }
            is CameraPositionUpdate.ToPoint -> {
                val cameraPositionGoogle =
                    CameraPosition.Builder(cameraPosition).target(latLng.toGoogleLatLng()).build()
                CameraUpdateFactory.newCameraPosition(cameraPositionGoogle) to animate
            }
            is CameraPositionUpdate.ToPointList -> {
                LatLngBounds.Builder().apply {
                    // The bounds cover every point. LatLngBounds.Builder.build throws when no
                    // point was included, so an empty list fails here.
                    points.map { it.toGoogleLatLng() }.forEach(::include)
                }.build().let {
                    CameraUpdateFactory.newLatLngBounds(it, padding) to animate
                }
            }
            is CameraPositionUpdate.ToPointListCustomPadding -> {
                // This variant cannot be converted, so passing it to moveMap or zoomToPoints
                // throws.
                throw IllegalArgumentException("Google maps cannot resolve ToPointListCustomPadding")
            }
        }
    }

    /**
     * Every branch sets a zoom. For example, with a current zoom of 15: a requested 12 with
     * dontZoomOut stays 15, a requested 12 without it becomes 12, and null stays 15.
     */
    private fun applyZoom(
        builder: CameraPosition.Builder,
        lastCameraPosition: CameraPosition,
        zoom: Double?,
        dontZoomOut: Boolean
    ) {
        if (zoom == null) {
            builder.zoom(lastCameraPosition.zoom)
            return
        }
        val zoomOut = zoom < lastCameraPosition.zoom
        if (dontZoomOut && zoomOut) builder.zoom(lastCameraPosition.zoom)
        else builder.zoom(zoom.toFloat())
    }

    /**
     * This does the same conversion as moveMap, but it first waits for the map through runOnMap.
     */
    protected fun zoomToPoints(update: CameraPositionUpdate.ToPointList) {
        mapView.runOnMap { googleMap ->
            val (cameraUpdate, animate) = update.toGoogleUpdate(googleMap.cameraPosition)

            if (animate) googleMap.animateCamera(cameraUpdate, 50, null)
            else googleMap.moveCamera(cameraUpdate)
        }
    }

    private fun showUserPosition(
        cameraPositionUpdate: CameraPositionUpdate,
        map: GoogleMap
    ) {
        map.isMyLocationEnabled = true
        // The built-in my-location button is hidden, while prepareUserLocationButton wires a
        // separate UserLocationButton.
        map.uiSettings.isMyLocationButtonEnabled = false
        val (cameraUpdate, animate) = cameraPositionUpdate.toGoogleUpdate(map.cameraPosition)
        // Unlike moveMap, this call uses the default animation duration instead of 50 ms.
        if (animate) map.animateCamera(cameraUpdate)
        else map.moveCamera(cameraUpdate)
    }

    override fun onDestroyView() {
        mapView.runOnMap {
            // The camera is captured before super.onDestroyView so that the next prepareMap can
            // restore it.
            CameraPositionHolder.cameraPosition = it.cameraPosition
        }
        super.onDestroyView()
    }
}

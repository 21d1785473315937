// Stands in for GoogleMap and UiSettings of com.google.android.gms:play-services-maps (which draws nothing without
// Google Play services): an in-memory map keeping the camera, markers, tile overlays and listeners. The view showing it
// sets its size; whoever drives it (that view, a test) reports taps and gestures through click, longClick,
// clickMarker, clickInfoWindow and moveCamera(update, reason). Camera animations end at once.
package com.google.android.gms.maps

import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

class GoogleMap {

    /** Size in pixels of the view showing the map; the projection puts the camera target at its centre. */
    var viewWidth = 0
        set(value) { field = value; fitOnceSized() }
    var viewHeight = 0
        set(value) { field = value; fitOnceSized() }

    /** A fit to bounds asked for before the view had a size: made once it has one, unless the camera moves first. */
    internal var pendingFit: CameraUpdate? = null

    private fun fitOnceSized() {
        if (viewWidth > 0 && viewHeight > 0) pendingFit?.let(::moveCamera)
    }

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
        private set

    val projection: Projection get() = Projection(cameraPosition, viewWidth, viewHeight)

    val uiSettings = UiSettings()

    var isMyLocationEnabled = false

    private val markerList = mutableListOf<Marker>()
    val markers: List<Marker> get() = markerList

    private val overlayList = mutableListOf<TileOverlay>()
    val tileOverlays: List<TileOverlay> get() = overlayList

    /** The marker whose info window is open, if any (one at a time). */
    var infoWindowMarker: Marker? = null
        private set

    /** Told after each change of what the map shows (camera, markers, overlays, info window), e.g. by the view drawing it. */
    var onSceneChanged: (() -> Unit)? = null

    private var adapter: InfoWindowAdapter? = null
    val infoWindowAdapter: InfoWindowAdapter? get() = adapter

    private var cameraMoveStartedListener: OnCameraMoveStartedListener? = null
    private var cameraMoveListener: OnCameraMoveListener? = null
    private var cameraIdleListener: OnCameraIdleListener? = null
    private var mapClickListener: OnMapClickListener? = null
    private var mapLongClickListener: OnMapLongClickListener? = null
    private var markerClickListener: OnMarkerClickListener? = null
    private var infoWindowClickListener: OnInfoWindowClickListener? = null

    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) { cameraMoveStartedListener = listener }
    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) { cameraMoveListener = listener }
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { cameraIdleListener = listener }
    fun setOnMapClickListener(listener: OnMapClickListener?) { mapClickListener = listener }
    fun setOnMapLongClickListener(listener: OnMapLongClickListener?) { mapLongClickListener = listener }
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClickListener = listener }
    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) { infoWindowClickListener = listener }
    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) { this.adapter = adapter }

    fun addMarker(options: MarkerOptions): Marker? = Marker(this, options).also { markerList += it; onSceneChanged?.invoke() }

    fun addTileOverlay(options: TileOverlayOptions): TileOverlay? =
        options.tileProvider?.let { TileOverlay(this, it) }?.also { overlayList += it; onSceneChanged?.invoke() }

    internal fun remove(marker: Marker) {
        if (infoWindowMarker == marker) infoWindowMarker = null
        markerList.remove(marker)
        onSceneChanged?.invoke()
    }

    internal fun remove(overlay: TileOverlay) {
        overlayList.remove(overlay)
        onSceneChanged?.invoke()
    }

    internal fun showInfoWindow(marker: Marker) {
        infoWindowMarker = marker
        onSceneChanged?.invoke()
    }

    fun moveCamera(update: CameraUpdate) = moveCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)

    fun animateCamera(update: CameraUpdate) = animateCamera(update, null)

    fun animateCamera(update: CameraUpdate, callback: CancelableCallback?) {
        moveCamera(update)
        callback?.onFinish()
    }

    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) = animateCamera(update, callback)

    /** Moves the camera for [reason] (REASON_GESTURE when the user drags the map), telling the camera listeners. */
    fun moveCamera(update: CameraUpdate, reason: Int) {
        cameraMoveStartedListener?.onCameraMoveStarted(reason)
        pendingFit = null
        cameraPosition = update.positionOn(this)
        onSceneChanged?.invoke()
        cameraMoveListener?.onCameraMove()
        cameraIdleListener?.onCameraIdle()
    }

    /** A tap on the map away from markers: closes the info window, then tells the listener. */
    fun click(point: LatLng) {
        infoWindowMarker = null
        onSceneChanged?.invoke()
        mapClickListener?.onMapClick(point)
    }

    fun longClick(point: LatLng) {
        mapLongClickListener?.onMapLongClick(point)
    }

    /** A tap on [marker]: opens its info window unless the listener consumes the tap. */
    fun clickMarker(marker: Marker) {
        if (markerClickListener?.onMarkerClick(marker) != true) marker.showInfoWindow()
    }

    /** A tap on the open info window. */
    fun clickInfoWindow() {
        infoWindowMarker?.let { infoWindowClickListener?.onInfoWindowClick(it) }
    }

    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            const val REASON_GESTURE = 1
            const val REASON_DEVELOPER_ANIMATION = 3
        }
    }

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    fun interface OnMapLongClickListener {
        fun onMapLongClick(point: LatLng)
    }

    /** Returns true when it consumed the tap. */
    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnInfoWindowClickListener {
        fun onInfoWindowClick(marker: Marker)
    }

    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }

    /** Gives the view of a marker's info window: the whole window, else (when null) its contents. */
    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?
        fun getInfoContents(marker: Marker): View?
    }
}

class UiSettings {
    var isMapToolbarEnabled = true
    var isMyLocationButtonEnabled = true
}

package pl.norririo.map_engine.cameraUpdate

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt

// A camera move independent of the map engine; null attributes keep the current camera's.
sealed class CameraPositionUpdate(val animate: Boolean) {

    class ToPointZoom(
        val position: LatLngAlt,
        val zoom: Double? = null,
        animate: Boolean = true,
        val bearing: Double? = null,
        val tilt: Double? = null,
        // keeps the current zoom when [zoom] is below it
        val dontZoomOut: Boolean = false
    ) : CameraPositionUpdate(animate) {
        val latLng: LatLngAlt get() = position
    }

    class WithAttributes(
        val zoom: Double? = null,
        val bearing: Double? = null,
        val dontZoomOut: Boolean = false,
        animate: Boolean = true
    ) : CameraPositionUpdate(animate)

    class ToPoint(val latLng: LatLng, animate: Boolean = true) : CameraPositionUpdate(animate)

    // all points in view, [padding] pixels inside each edge
    class ToPointList(val points: List<LatLng>, val padding: Int, animate: Boolean = true) : CameraPositionUpdate(animate)

    class ToPointListCustomPadding(
        val points: List<LatLng>,
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
        animate: Boolean = true
    ) : CameraPositionUpdate(animate)
}

/*
 * Tracks a start flag marker and an end flag marker on the map held by mapView, swapping their
 * positions on request. The show methods work inside mapView.runOnMap: each removes the old
 * marker, then adds the new one with a flag icon and a title. The hide methods remove the held
 * marker right away and clear the reference.
 */
package pl.norririo.treespot.commonMap

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView

import pl.norririo.library.android_utils_library.location.toGoogleLatLng
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.commonMap.R

class MapNavigationOverlay(
    val mapView: ControlledMapView
) {

    /**
     * Null while no start flag is shown; otherwise holds the marker returned by addMarker.
     */
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null

    fun hideStartMarker() {
        removeStartMarker()
    }

    fun reverseMarkers() {
        // Positions are read before either flag is redrawn, because showing a marker removes the
        // old one; for example, start A and end B become start B and end A. Nothing happens unless
        // both flags exist.
        val endTmp = endMarker?.position?.toLatLngAlt()
        val startTmp = startMarker?.position?.toLatLngAlt()
        if (endTmp != null && startTmp != null) {
            showStartMarker(endTmp)
            showEndMarker(startTmp)
        }
    }

    fun showStartMarker(position: LatLngAlt) {
        // The old start marker is removed inside the same map callback that adds the new one, so
        // only the latest marker reference is kept.
        mapView.runOnMap { googleMap ->
            removeStartMarker()
            val image = BitmapDescriptorFactory.fromResource(R.drawable.flag_start)
            startMarker = MarkerOptions().run {
                icon(image)
                this.position(position.toGoogleLatLng())
                // The title is null when the view has no context.
                title(mapView.context?.getString(R.string.beginning))
                googleMap.addMarker(this)
            }
        }
    }

    private fun removeStartMarker() {
        startMarker?.remove()
        // Clearing the reference makes reverseMarkers and later removals treat the start flag as
        // absent.
        startMarker = null
    }

    private fun removeEndMarker() {
        endMarker?.remove()
        endMarker = null
    }

    fun showEndMarker(position: LatLngAlt) {
        mapView.runOnMap { googleMap ->
            removeEndMarker()
            val image = BitmapDescriptorFactory.fromResource(R.drawable.flag_end)
            endMarker = MarkerOptions().run {
                icon(image)
                this.position(position.toGoogleLatLng())
                title(mapView.context?.getString(R.string.end))
                googleMap.addMarker(this)
            }
        }
    }

    fun hideEndMarker() {
        removeEndMarker()
    }
}

// Stands in for Marker and MarkerOptions of com.google.android.gms:play-services-maps: a pin kept by the in-memory
// GoogleMap of stubs/maps.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set
    var title: String? = null
        private set
    var snippet: String? = null
        private set
    var anchorU = 0.5f
        private set
    var anchorV = 1f
        private set

    fun position(position: LatLng) = apply { this.position = position }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
    fun title(title: String?) = apply { this.title = title }
    fun snippet(snippet: String?) = apply { this.snippet = snippet }
    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }
}

class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {
    var position: LatLng = checkNotNull(options.position) { "MarkerOptions without a position" }
    var icon: BitmapDescriptor? = options.icon
    /**
     * Fixed once built here, while the library's Marker also lets title and snippet be set later.
     */
    val title: String? = options.title
    val snippet: String? = options.snippet
    val anchorU = options.anchorU
    val anchorV = options.anchorV
    var tag: Any? = null

    val isInfoWindowShown: Boolean get() = map.infoWindowMarker == this

    fun showInfoWindow() = map.showInfoWindow(this)

    fun remove() = map.remove(this)
}

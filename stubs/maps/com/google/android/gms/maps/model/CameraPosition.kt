// Stands in for CameraPosition of com.google.android.gms:play-services-maps: where the map looks (target, zoom, tilt, bearing).
package com.google.android.gms.maps.model

data class CameraPosition(val target: LatLng, val zoom: Float, val tilt: Float, val bearing: Float) {

    class Builder() {
        /**
         * Starts at 0,0 here, so build never fails; the library throws when no target was set.
         */
        private var target = LatLng(0.0, 0.0)
        private var zoom = 0f
        private var tilt = 0f
        private var bearing = 0f

        constructor(position: CameraPosition) : this() {
            target = position.target
            zoom = position.zoom
            tilt = position.tilt
            bearing = position.bearing
        }

        fun target(target: LatLng) = apply { this.target = target }
        fun zoom(zoom: Float) = apply { this.zoom = zoom }
        fun tilt(tilt: Float) = apply { this.tilt = tilt }
        fun bearing(bearing: Float) = apply { this.bearing = bearing }
        fun build() = CameraPosition(target, zoom, tilt, bearing)
    }
}

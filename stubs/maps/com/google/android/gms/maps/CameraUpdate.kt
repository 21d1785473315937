// Stands in for CameraUpdate and CameraUpdateFactory of com.google.android.gms:play-services-maps: a camera move,
// worked out against the map it is applied to.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.log2
import kotlin.math.min

class CameraUpdate internal constructor(internal val positionOn: (GoogleMap) -> CameraPosition)

object CameraUpdateFactory {

    fun newCameraPosition(position: CameraPosition) = CameraUpdate { position }

    /**
     * Centres [bounds], bearing and tilt 0, at the largest zoom that shows them [padding] pixels inside each edge of
     * the map's view; while the view has no size yet the camera stays, and the fit is made once it has one.
     */
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate { map ->
        val west = Projection.worldX(bounds.southwest.longitude)
        val east = Projection.worldX(bounds.northeast.longitude)
        val north = Projection.worldY(bounds.northeast.latitude)
        val south = Projection.worldY(bounds.southwest.latitude)
        val width = map.viewWidth - 2 * padding
        val height = map.viewHeight - 2 * padding
        if (map.viewWidth <= 0 || map.viewHeight <= 0) return@CameraUpdate map.cameraPosition.also { map.pendingFit = newLatLngBounds(bounds, padding) }
        val zoom = if (width <= 0 || height <= 0) map.cameraPosition.zoom
        else log2(min(width / (east - west), height / (south - north)) / Projection.TILE_SIZE)
            .coerceIn(0.0, Projection.MAX_ZOOM).toFloat()
        CameraPosition(
            LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2)), zoom, 0f, 0f
        )
    }
}

// Stands in for Projection of com.google.android.gms:play-services-maps: LatLng <-> view pixels by Web-Mercator
// (256-pixel tiles) for one camera (target at the view centre, turned by the bearing; tilt is not drawn).
package com.google.android.gms.maps

import android.graphics.Point
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.tan

class Projection internal constructor(private val camera: CameraPosition, private val width: Int, private val height: Int) {

    /** Pixels across the whole world at the camera's zoom. */
    private val scale = TILE_SIZE * 2.0.pow(camera.zoom.toDouble())
    private val bearing = Math.toRadians(camera.bearing.toDouble())

    fun toScreenLocation(location: LatLng): Point {
        val dx = (worldX(location.longitude) - worldX(camera.target.longitude)) * scale
        val dy = (worldY(location.latitude) - worldY(camera.target.latitude)) * scale
        return Point(
            (width / 2.0 + dx * cos(bearing) + dy * sin(bearing)).roundToInt(),
            (height / 2.0 - dx * sin(bearing) + dy * cos(bearing)).roundToInt()
        )
    }

    fun fromScreenLocation(point: Point): LatLng {
        val sx = point.x - width / 2.0
        val sy = point.y - height / 2.0
        return LatLng(
            latitude(worldY(camera.target.latitude) + (sx * sin(bearing) + sy * cos(bearing)) / scale),
            longitude(worldX(camera.target.longitude) + (sx * cos(bearing) - sy * sin(bearing)) / scale)
        )
    }

    internal companion object {
        const val TILE_SIZE = 256
        const val MAX_ZOOM = 21.0

        /** Web-Mercator x of [longitude], 0 (180°W) to 1 (180°E). */
        fun worldX(longitude: Double) = (longitude + 180) / 360

        /** Web-Mercator y of [latitude], 0 at the top (north) to 1. */
        fun worldY(latitude: Double) = 0.5 - ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) / (2 * PI)

        fun longitude(worldX: Double) = worldX * 360 - 180

        fun latitude(worldY: Double) = Math.toDegrees(2 * atan(exp((0.5 - worldY) * 2 * PI)) - PI / 2)
    }
}

package pl.norririo.framework.core_treespot_framework.router.tile

import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan
import pl.norririo.library.latLngAlt.LatLng

// Web Mercator from coordinates to the pixels of tile (x, y) at zoom, as the map's tiles are laid out
class TileProjection(private val size: Int, private val x: Int, private val y: Int, zoom: Int) {

    private val worldSize = size * 2.0.pow(zoom)

    fun toPoint(latLng: LatLng): Point {
        val latitude = Math.toRadians(latLng.latitude.coerceIn(-85.05112878, 85.05112878))
        val worldX = (latLng.longitude + 180) / 360 * worldSize
        val worldY = (1 - ln(tan(PI / 4 + latitude / 2)) / PI) / 2 * worldSize
        return Point(worldX - x * size, worldY - y * size)
    }

    // Whether a line through these points, [margin] pixels wide on each side, may cross the tile
    fun mayCover(points: List<Point>, margin: Double): Boolean =
        points.isNotEmpty() && points.maxOf { it.x } >= -margin && points.minOf { it.x } <= size + margin &&
            points.maxOf { it.y } >= -margin && points.minOf { it.y } <= size + margin
}

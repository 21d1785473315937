package pl.norririo.framework.core_treespot_framework.map

import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.tan

object MapAreaUtils {

    /** Average size of one 256 px map tile, in kB. */
    private const val TILE_SIZE_KB = 15

    /** Estimated size in kB of the map tiles of zooms [minZoom]..[maxZoom] covering the area between [sw] and [ne]. */
    fun calculateSizeOfMap(maxZoom: Int, minZoom: Int, sw: LatLng, ne: LatLng): Long =
        (minZoom..maxZoom).sumOf { zoom ->
            val columns = abs(tileX(ne.longitude, zoom) - tileX(sw.longitude, zoom)) + 1
            val rows = abs(tileY(sw.latitude, zoom) - tileY(ne.latitude, zoom)) + 1
            columns * rows
        } * TILE_SIZE_KB

    /** The column of the XYZ tile holding [longitude] at [zoom]. */
    fun tileX(longitude: Double, zoom: Int): Long = floor((longitude + 180) / 360 * (1 shl zoom)).toLong()

    /** The row of the XYZ tile holding [latitude] at [zoom]. */
    fun tileY(latitude: Double, zoom: Int): Long {
        val lat = latitude * PI / 180
        return floor((1 - ln(tan(lat) + 1 / cos(lat)) / PI) / 2 * (1 shl zoom)).toLong()
    }
}

/*
 * Damps bearing changes. The first value is cached, and a later value replaces it only when the
 * difference exceeds 5; 90 then 93 returns 90.
 */
package pl.norririo.treespot.commonMap

import kotlin.math.abs

class CachedBearing {

    private var cachedBearing: Double? = null

    private val difference = 5

    fun getBearing(bearing: Double): Double? {
        return if (cachedBearing == null) {
            cachedBearing = bearing
            bearing
        } else {
            val d = abs(bearing - cachedBearing!!)
            if (d > difference) {
                cachedBearing = bearing
                bearing
            } else cachedBearing
        }
    }

}

/*
 * Renders a distance as whole kilometers plus leftover meters, after rounding to the nearest
 * meter.
 */
package pl.norririo.library.units.distance.formatter

import kotlin.math.roundToLong
import pl.norririo.library.units.distance.Distance

// whole kilometers and meters, e.g. "1 km 200 m"
object TextKmMeterFormatter {

    fun format(distance: Distance): String {
        val meters = distance.inMeters.roundToLong()
        val kilometers = meters / 1000
        val rest = meters % 1000
        // Zero parts are dropped: 999.6 m rounds to 1000 and gives "1 km", and 0 gives "0 m".
        return when {
            kilometers == 0L -> "$rest m"
            rest == 0L -> "$kilometers km"
            else -> "$kilometers km $rest m"
        }
    }
}

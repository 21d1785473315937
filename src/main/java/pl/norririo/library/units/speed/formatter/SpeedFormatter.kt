/*
 * Formats a Speed as km/h or m/s text, with an upper limit on decimal places.
 */
package pl.norririo.library.units.speed.formatter

import pl.norririo.library.units.speed.Speed
import pl.norririo.library.units.textFormatter.withPrecision

object SpeedFormatter {

    fun toKilometerPerHourString(speed: Speed, maxPrecision: Int = 2): String =
        "${speed.inKilometersPerHour.withPrecision(maxPrecision)} km/h"

    fun toMetersPerSecondString(speed: Speed, maxPrecision: Int = 2): String =
        "${speed.inMetersPerSecond.withPrecision(maxPrecision)} m/s"

    /**
     * Always gives km/h; callers that need m/s must call toMetersPerSecondString directly.
     */
    fun default(speed: Speed, maxPrecision: Int = 2): String =
        toKilometerPerHourString(speed, maxPrecision)
}

/*
 * Builds a Speed from a Double given in meters per second.
 */
package pl.norririo.library.units.speed

object SpeedFactory

val Double.metersPerSecond: Speed
    get() = Speed(this, SpeedUnit.METER_PER_SECOND)

/*
 * Models a speed as a Double count of meters per second with arithmetic, ordering, unit conversion
 * and several text forms. The primary constructor is internal, so code outside the module builds
 * speeds either through the unit constructors or through the companion's from. The unit
 * constructors multiply the value by the unit's scale. Conversions read the stored value back
 * through convertSpeedUnit from METER_PER_SECOND, and formatting is handed to SpeedFormatter.
 */
package pl.norririo.library.units.speed

import kotlin.math.roundToInt

import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.speed.formatter.SpeedFormatter

// value is stored in meters per second
data class Speed internal constructor(
    internal val value: Double
) : Comparable<Speed> {

    constructor(value: Double, speedUnit: SpeedUnit) : this(speedUnit.scale * value)
    constructor(value: Int, speedUnit: SpeedUnit) : this(speedUnit.scale * value)
    constructor(value: Long, speedUnit: SpeedUnit) : this(speedUnit.scale * value)

    operator fun plus(other: Speed) = Speed(this.value + other.value)

    operator fun minus(other: Speed) = Speed(this.value - other.value)

    operator fun times(scale: Int) = Speed(this.value * scale)

    operator fun times(scale: Double) = Speed(this.value * scale)

    operator fun div(scale: Int) = Speed(this.value / scale)

    operator fun div(scale: Double) = Speed(this.value / scale)

    /**
     * Dividing two speeds cancels the unit and yields a plain ratio. A zero divisor yields
     * Infinity or NaN rather than an exception.
     */
    operator fun div(other: Speed) = this.value / other.value

    val isInfinite: Boolean
        get() = value.isInfinite()

    val isFinite: Boolean
        get() = !value.isInfinite() && !value.isNaN()

    override operator fun compareTo(other: Speed): Int =
        this.value.compareTo(other.value)


    fun toDouble(unit: SpeedUnit): Double =
        value.convertSpeedUnit(
            SpeedUnit.METER_PER_SECOND,
            unit
        )

    fun toLong(unit: SpeedUnit): Long =
        toDouble(unit).toLong()

    fun toInt(unit: SpeedUnit): Int =
        toDouble(unit).toInt()

    val inKilometersPerHour: Double
        get() = toDouble(unit = SpeedUnit.KILOMETER_PER_HOUR)

    val inMetersPerSecond: Double
        get() = toDouble(unit = SpeedUnit.METER_PER_SECOND)

    val inMilesPerHour: Double
        get() = toDouble(unit = SpeedUnit.MILE_PER_HOUR)

    /**
     * roundToInt sends ties toward positive infinity, so 2.5 km/h gives 3. It clamps to the Int
     * range and throws IllegalArgumentException on NaN.
     */
    val inRoundedKilometersPerHour: Int
        get() = toDouble(unit = SpeedUnit.KILOMETER_PER_HOUR).roundToInt()

    val inRoundedMilesPerHour: Int
        get() = toDouble(unit = SpeedUnit.MILE_PER_HOUR).roundToInt()

    val inRoundedMetersPerSecond: Int
        get() = toDouble(unit = SpeedUnit.METER_PER_SECOND).roundToInt()


    /**
     * Unlike the rounded getters, these truncate toward zero, so 2.9 km/h gives 2, and NaN gives
     * 0.
     */
    fun inWholeKilometersPerHour(): Long = toLong(SpeedUnit.KILOMETER_PER_HOUR)
    fun inWholeMilesPerHour(): Long = toLong(SpeedUnit.MILE_PER_HOUR)
    fun inWholeMetersPerSecond(): Long = toLong(SpeedUnit.METER_PER_SECOND)

    fun factory(): SpeedFactory = SpeedFactory

    fun toStringKmPerHour(): String =
        SpeedFormatter.toKilometerPerHourString(this)

    fun toStringKmPerHourPrecision(maxPrecision: Int): String {
        return SpeedFormatter.toKilometerPerHourString(this, maxPrecision)
    }

    fun toStringMetersPerSecond(): String =
        SpeedFormatter.toMetersPerSecondString(this)

    fun toStringMetersPerSecondPrecision(maxPrecision: Int): String {
        return SpeedFormatter.toMetersPerSecondString(this, maxPrecision)
    }

    fun toString(maxPrecision: Int = 2): String =
        SpeedFormatter.default(this, maxPrecision)

    override fun toString(): String =
        SpeedFormatter.default(this)

    companion object {
        // null when the duration is zero
        fun from(distance: Distance, duration: Duration): Speed? {
            // Meters divided by seconds gives the stored unit directly: 100 m in 20 s gives 5.0
            // m/s. Only an exact zero returns null; any other duration, however short, divides
            // normally.
            val inSeconds = duration.inSeconds
            if (inSeconds == 0.0) return null
            return (distance.inMeters / inSeconds).metersPerSecond
        }
    }
}

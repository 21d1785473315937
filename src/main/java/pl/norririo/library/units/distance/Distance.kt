/*
 * Models a length as a Double count of millimeters with arithmetic, ordering, unit conversion and
 * text output, and links it to Speed and Duration. The unit constructors scale the given number
 * into millimeters, and conversions read it back through convertDistanceUnit from MILLIMETER. Each
 * operator returns a new instance. Speed.from turns a distance and a duration into a speed, and
 * withSpeed goes the other way through kilometers and kilometers per hour.
 */
package pl.norririo.library.units.distance

import co.touchlab.stately.freeze

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.units.distance.formatter.DistanceFormatter
import pl.norririo.library.units.distance.formatter.TextKmMeterFormatter
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.library.units.speed.Speed

// value is stored in millimeters
data class Distance(internal val value: Double) : Comparable<Distance> {

    /**
     * Freezes each instance with the stately helper during construction, so this runs for every
     * constructor, including the unit ones that delegate to the primary.
     */
    init {
        this.freeze()
    }

    /**
     * The unit's scale is multiplied by the value and passed on as the millimeter count, so scale
     * must be the number of millimeters in one unit of that kind.
     */
    constructor(value: Double, distanceUnit: DistanceUnit): this(distanceUnit.scale * value)
    constructor(value: Int, distanceUnit: DistanceUnit): this(distanceUnit.scale * value)
    constructor(value: Long, distanceUnit: DistanceUnit): this(distanceUnit.scale * value)

    fun inTime(duration: Duration): Speed? =
        Speed.from(this, duration)


    /**
     * Divides kilometers by kilometers per hour to get hours, then converts through kotlin.time:
     * 10 km at 4 km/h gives 2.5 hours. A zero speed returns null instead of an infinite or NaN
     * duration.
     */
    fun withSpeed(speed: Speed): Duration? {
        if (speed.inKilometersPerHour == 0.0) return null
        return (this.inKilometers / speed.inKilometersPerHour).toDuration(DurationUnit.HOURS).toMultiplatformDuration()
    }

    operator fun unaryMinus(): Distance = Distance(-this.value)

    operator fun plus(other: Distance) = Distance(this.value + other.value)

    operator fun minus(other: Distance) = Distance(this.value - other.value)

    operator fun times(scale: Int) = Distance(this.value * scale)

    operator fun times(scale: Double) = Distance(this.value * scale)

    operator fun div(scale: Int) = Distance(this.value / scale)

    operator fun div(scale: Double) = Distance(this.value / scale)

    operator fun div(other: Distance) = this.value / other.value

    fun isNegative() = this.value < 0.0

    fun isPositive() = this.value > 0.0

    fun isInfinite() = value.isInfinite()

    fun isFinite() = !value.isInfinite() && !value.isNaN()

    val absoluteValue: Distance
        get() = if (isNegative()) -this else this

    override fun compareTo(other: Distance): Int =
        this.value.compareTo(other.value)



    fun toDouble(unit: DistanceUnit): Double =
        value.convertDistanceUnit(
            DistanceUnit.MILLIMETER,
            unit
        )

    fun toLong(unit: DistanceUnit): Long =
        toDouble(unit).toLong()

    fun toInt(unit: DistanceUnit): Int =
        toDouble(unit).toInt()


    val inMillimeters: Double
        get() = toDouble(unit = DistanceUnit.MILLIMETER)

    val inCentimeters: Double
        get() = toDouble(unit = DistanceUnit.CENTIMETER)

    val inDecimeters: Double
        get() = toDouble(unit = DistanceUnit.DECIMETER)

    val inMeters: Double
        get() = toDouble(unit = DistanceUnit.METER)

    val inKilometers: Double
        get() = toDouble(unit = DistanceUnit.KILOMETER)


    fun inWholeMillimeters(): Long = toLong(DistanceUnit.MILLIMETER)
    fun inWholeCentimeters(): Long = toLong(DistanceUnit.CENTIMETER)
    fun inWholeMeters(): Long = toLong(DistanceUnit.METER)
    fun inWholeKilometers(): Long = toLong(DistanceUnit.KILOMETER)


    fun factory(): DistanceFactory = DistanceFactory

    fun toStringKmMetres(): String =
        TextKmMeterFormatter.format(this)

    fun toString(maxPrecision: Int = 2): String =
        DistanceFormatter.format(this, maxPrecision)

    override fun toString(): String =
        DistanceFormatter.format(this)

    /**
     * Truncates the meters toward zero, so 1234.9 m reads "1234 m n.p.m." in Polish. Every other
     * language gets the "a.s.l" suffix.
     */
    fun toStringElevation(lang: Language): String {
        val unit = if (lang == Language.POLISH) "n.p.m." else "a.s.l"
        return "${inMeters.toInt()} m $unit"
    }
}

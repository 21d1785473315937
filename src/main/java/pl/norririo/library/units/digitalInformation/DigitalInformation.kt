/*
 * Wraps an amount of digital information as one Double byte count and gives it arithmetic,
 * ordering, unit conversion and text output. Every operator and getter works on that raw count and
 * returns a new immutable instance instead of changing one. Conversions go through
 * convertDigitalInformationUnit from BYTE to the requested unit, and text goes through
 * DigitalInformationFormatter. Serialization is handed to DigitalInformationMegabytesSerializer.
 */
package pl.norririo.library.units.digitalInformation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import pl.norririo.library.units.digitalInformation.formatter.DigitalInformationFormatter
import pl.norririo.library.units.digitalInformation.serializer.DigitalInformationMegabytesSerializer

// value is stored in bytes
@Serializable(with = DigitalInformationMegabytesSerializer::class)
data class DigitalInformation(private val value: Double): Comparable<DigitalInformation> {

    operator fun unaryMinus(): DigitalInformation =
        DigitalInformation(-this.value)

    operator fun plus(other: DigitalInformation) =
        DigitalInformation(this.value + other.value)

    operator fun minus(other: DigitalInformation) =
        DigitalInformation(this.value - other.value)

    operator fun times(scale: Int) =
        DigitalInformation(this.value * scale)

    operator fun times(scale: Double) =
        DigitalInformation(this.value * scale)

    operator fun div(scale: Int) =
        DigitalInformation(this.value / scale)

    operator fun div(scale: Double) =
        DigitalInformation(this.value / scale)

    /**
     * Dividing two amounts cancels the unit, so the result is a plain Double ratio: 3 MB over 1.5
     * MB gives 2.0. A zero divisor gives Infinity or NaN instead of throwing.
     */
    operator fun div(other: DigitalInformation) =
        this.value / other.value

    fun isNegative() = this.value < 0.0

    fun isPositive() = this.value > 0.0

    fun isInfinite() = value.isInfinite()

    fun isFinite() = !value.isInfinite() && !value.isNaN()

    /**
     * NaN is not below zero, so a NaN amount is returned unchanged.
     */
    val absoluteValue: DigitalInformation
        get() = if (isNegative()) -this else this

    /**
     * Uses Double.compareTo, a total order in which -0.0 sorts below 0.0 and NaN sorts above every
     * other value.
     */
    override fun compareTo(other: DigitalInformation): Int =
        this.value.compareTo(other.value)


    fun toDouble(unit: DigitalInformationUnit): Double =
        value.convertDigitalInformationUnit(
            fromUnit = DigitalInformationUnit.BYTE,
            toUnit = unit
        )

    /**
     * Truncates toward zero rather than rounding, so 2.9 kilobytes gives 2. NaN gives 0, and
     * values beyond the Long range clamp to its bounds.
     */
    fun toLong(unit: DigitalInformationUnit): Long =
        toDouble(unit).toLong()

    val inBytes: Double
        get() = toDouble(unit = DigitalInformationUnit.BYTE)

    val inWholeBytes: Long
        get() = toLong(unit = DigitalInformationUnit.BYTE)

    val inKilobytes: Double
        get() = toDouble(unit = DigitalInformationUnit.KILOBYTE)

    val inWholeKilobytes: Long
        get() = toLong(unit = DigitalInformationUnit.KILOBYTE)


    val inMegabytes: Double
        get() = toDouble(unit = DigitalInformationUnit.MEGABYTE)

    val inWholeMegabytes: Long
        get() = toLong(unit = DigitalInformationUnit.MEGABYTE)


    val inGigabytes: Double
        get() = toDouble(unit = DigitalInformationUnit.GIGABYTE)

    val inWholeGigabytes: Long
        get() = toLong(unit = DigitalInformationUnit.GIGABYTE)


    val inTerabytes: Double
        get() = toDouble(unit = DigitalInformationUnit.TERABYTE)

    val inWholeTerabytes: Long
        get() = toLong(unit = DigitalInformationUnit.TERABYTE)


    companion object


    fun toString(precision: Int = 2): String {
        // Throws IllegalStateException for a zero or negative precision before any formatting
        // happens.
        check(precision > 0)
        return DigitalInformationFormatter.format(this, precision)
    }

    override fun toString(): String =
        DigitalInformationFormatter.format(this)

}

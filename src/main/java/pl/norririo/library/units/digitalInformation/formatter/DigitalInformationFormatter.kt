/*
 * Formats an amount of digital information as text in the largest fitting unit, to a given
 * precision.
 */
package pl.norririo.library.units.digitalInformation.formatter

import kotlin.math.absoluteValue
import pl.norririo.library.units.digitalInformation.DigitalInformation
import pl.norririo.library.units.digitalInformation.DigitalInformationUnit
import pl.norririo.library.units.textFormatter.withPrecision

object DigitalInformationFormatter {

    // in the largest unit that keeps the value at 1 or more, e.g. "1.5 MB"
    fun format(digitalInformation: DigitalInformation, precision: Int = 2): String {
        // The entries run from BYTE to TERABYTE, so this picks the last unit whose absolute value
        // reaches 1; 1572864 bytes is 1.5 MB but about 0.0015 GB, so MB is chosen. Values under
        // one byte, zero included, fall back to BYTE.
        val unit = DigitalInformationUnit.entries.lastOrNull {
            digitalInformation.toDouble(it).absoluteValue >= 1.0
        } ?: DigitalInformationUnit.BYTE
        return "${digitalInformation.toDouble(unit).withPrecision(precision)} ${unit.symbol}"
    }
}

/*
 * Defines byte units that step by 1024 and a conversion that goes through bytes.
 */
package pl.norririo.library.units.digitalInformation

// scale: how many bytes one unit holds
enum class DigitalInformationUnit(val scale: Double, val symbol: String) {
    BYTE(1.0, "B"),
    KILOBYTE(1024.0, "kB"),
    MEGABYTE(1024.0 * 1024, "MB"),
    GIGABYTE(1024.0 * 1024 * 1024, "GB"),
    TERABYTE(1024.0 * 1024 * 1024 * 1024, "TB")
}

/**
 * For example, 2 MB to kB is 2 * 1048576 / 1024 = 2048.
 */
fun Double.convertDigitalInformationUnit(fromUnit: DigitalInformationUnit, toUnit: DigitalInformationUnit): Double =
    this * fromUnit.scale / toUnit.scale

package pl.norririo.library.units.distance

// scale: how many millimeters one unit holds
enum class DistanceUnit(val scale: Double) {
    MILLIMETER(1.0),
    CENTIMETER(10.0),
    DECIMETER(100.0),
    METER(1000.0),
    KILOMETER(1_000_000.0)
}

fun Double.convertDistanceUnit(fromUnit: DistanceUnit, toUnit: DistanceUnit): Double =
    this * fromUnit.scale / toUnit.scale

package pl.norririo.library.units.speed

// scale: how many meters per second one unit holds
enum class SpeedUnit(val scale: Double) {
    METER_PER_SECOND(1.0),
    KILOMETER_PER_HOUR(1 / 3.6),
    MILE_PER_HOUR(0.44704)
}

fun Double.convertSpeedUnit(fromUnit: SpeedUnit, toUnit: SpeedUnit): Double =
    this * fromUnit.scale / toUnit.scale

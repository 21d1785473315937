package pl.norririo.library.units.distance.formatter

import kotlin.math.absoluteValue
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.textFormatter.withPrecision

object DistanceFormatter {

    // kilometers from 1 km up, meters below
    fun format(distance: Distance, maxPrecision: Int = 2): String =
        if (distance.inKilometers.absoluteValue >= 1.0) "${distance.inKilometers.withPrecision(maxPrecision)} km"
        else "${distance.inMeters.withPrecision(maxPrecision)} m"
}

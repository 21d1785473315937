/*
 * Extension properties that build a Distance from a plain number in meters or kilometers.
 */
package pl.norririo.library.units.distance

object DistanceFactory

val Int.meters: Distance
    get() = Distance(this, DistanceUnit.METER)

val Float.meters: Distance
    get() = Distance(toDouble(), DistanceUnit.METER)

val Double.kilometers: Distance
    get() = Distance(this, DistanceUnit.KILOMETER)

/*
 * Holds a duration as fractional seconds, converted from kotlin.time.Duration.
 */
package pl.norririo.library.units.duration

import kotlin.time.DurationUnit

data class Duration(val inSeconds: Double)

fun kotlin.time.Duration.toMultiplatformDuration(): Duration = Duration(toDouble(DurationUnit.SECONDS))

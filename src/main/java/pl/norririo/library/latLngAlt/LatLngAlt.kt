/*
 * Holds a point with altitude, measures the ground distance between points and formats a point as
 * degrees, minutes and seconds. create returns a private Point that is equal by value, and the
 * custom serializer also builds one of these on decoding.
 */
package pl.norririo.library.latLngAlt

import kotlin.math.absoluteValue
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngAltSerializer
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.DistanceUnit

@Serializable(with = LatLngAltSerializer::class)
interface LatLngAlt : LatLng {
    val altitude: Double

    // great-circle (haversine) distance over the ground, altitude left out
    fun distanceToPoint(point: LatLng): Distance {
        val dLat = Math.toRadians(point.latitude - latitude)
        val dLng = Math.toRadians(point.longitude - longitude)
        val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(latitude)) * cos(Math.toRadians(point.latitude)) * sin(dLng / 2).pow(2)
        // The result is in meters: the central angle 2·asin(√a) times the Earth radius.
        return Distance(2 * EARTH_RADIUS_METERS * asin(sqrt(a)), DistanceUnit.METER)
    }

    // degrees, minutes, seconds, e.g. 50°12'00.0"N 19°16'48.0"E
    fun toGeographicCoordinateFormat(): String =
        "${latitude.toDegreesMinutesSeconds('N', 'S')} ${longitude.toDegreesMinutesSeconds('E', 'W')}"

    companion object {
        fun create(latitude: Double, longitude: Double, altitude: Double = 0.0): LatLngAlt =
            Point(latitude, longitude, altitude)
    }
}

private data class Point(
    override val latitude: Double,
    override val longitude: Double,
    override val altitude: Double
) : LatLngAlt

private const val EARTH_RADIUS_METERS = 6_371_008.8

private fun Double.toDegreesMinutesSeconds(positive: Char, negative: Char): String {
    // Rounding once to tenths of a second avoids 60.0 seconds: 50.2 gives 1807200 tenths, so 50°,
    // 3012 % 60 = 12' and 0 % 600 → 00.0".
    val tenthsOfSecond = (absoluteValue * 36_000).roundToLong()
    val seconds = tenthsOfSecond % 600
    return "${tenthsOfSecond / 36_000}°${(tenthsOfSecond / 600 % 60).toString().padStart(2, '0')}'" +
        "${(seconds / 10).toString().padStart(2, '0')}.${seconds % 10}\"${if (this < 0) negative else positive}"
}

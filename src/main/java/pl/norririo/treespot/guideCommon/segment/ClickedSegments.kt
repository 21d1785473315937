package pl.norririo.treespot.guideCommon.segment

import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.pow
import pl.norririo.framework.core_database.configuration.RouterType
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.guideCommon.trip.ClickedTrips
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

// The segments that pass within a finger's reach (TOUCH_RADIUS map pixels at the zoom) of a tapped point
class ClickedSegments(
    private val position: LatLngAlt,
    zoom: Float,
    segments: List<MapSegment>,
    private val routerType: RouterType,
) {

    // Metres per map pixel at the tapped latitude (256 px tiles)
    private val radius = TOUCH_RADIUS * 156_543.034 * cos(Math.toRadians(position.latitude)) / 2.0.pow(zoom.toDouble())

    private val clicked = segments.filter { segment ->
        val points = segment.points.map(::toMetres)
        points.zipWithNext().ifEmpty { points.map { it to it } }.any { (a, b) -> distanceToSection(a, b) <= radius }
    }

    // The trips along the clicked segments (GPX networks keep the guide database's segment ids)
    suspend fun getClickedTrips(tripRepository: TripRepository): ClickedTrips {
        val ids = when (routerType) {
            RouterType.GPX -> clicked.map { it.id.rawValue }
        }
        if (ids.isEmpty()) return ClickedTrips(emptyList(), position)
        val sql = ItemSqlBuilder().withSimple().withTripAttributes()
            .filterTripsBySegmentId { FilterOption.IN(it, ids) }
            .buildSql()
        return ClickedTrips(tripRepository.getTrips(sql), position)
    }

    // East and north metres from the tapped point
    private fun toMetres(point: LatLng) = Pair(
        Math.toRadians(point.longitude - position.longitude) * EARTH_RADIUS * cos(Math.toRadians(position.latitude)),
        Math.toRadians(point.latitude - position.latitude) * EARTH_RADIUS,
    )

    // From the tapped point (the origin) to the section a-b
    private fun distanceToSection(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val dx = b.first - a.first
        val dy = b.second - a.second
        val length = dx * dx + dy * dy
        val t = if (length == 0.0) 0.0 else (-(a.first * dx + a.second * dy) / length).coerceIn(0.0, 1.0)
        return hypot(a.first + t * dx, a.second + t * dy)
    }

    private companion object {
        const val TOUCH_RADIUS = 24
        const val EARTH_RADIUS = 6_371_008.8
    }
}

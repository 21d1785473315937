/*
 * A point of a route line, tagged with the id of its segment.
 */
package pl.norririo.treespot.coretreespotbridge.router.point

import pl.norririo.treespot.coretreespotbridge.map.MapPoint

data class RoutePoint(
    override val latitude: Double,
    override val longitude: Double,
    override val altitude: Double,
    val segmentId: Int,
) : MapPoint

/*
 * Wraps the segment's int id as a SegmentId, and fills in its points after construction.
 */
package pl.norririo.treespot.coretreespotbridge.router.segment

import pl.norririo.framework.core.id.Id
import pl.norririo.treespot.coretreespotbridge.map.MapPoint
import pl.norririo.treespot.coretreespotbridge.map.MapSegment

// A segment of the route network (table segment).
class RouteSegment(id: Int) : MapSegment {
    override val id: Id = SegmentId(id)
    /**
     * Stays empty until the points are assigned.
     */
    override var points: List<MapPoint> = emptyList()
}

data class SegmentId(override val rawValue: Int) : Id

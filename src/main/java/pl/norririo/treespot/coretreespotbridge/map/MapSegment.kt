package pl.norririo.treespot.coretreespotbridge.map

import pl.norririo.framework.core.id.Id

// A line of the map's route network.
interface MapSegment {
    val id: Id
    val points: List<MapPoint>
}

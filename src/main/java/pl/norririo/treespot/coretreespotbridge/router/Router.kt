package pl.norririo.treespot.coretreespotbridge.router

import pl.norririo.treespot.coretreespotbridge.map.MapSegment

// The trail network a ControlledRouter works on.
interface Router {
    val allSegments: List<MapSegment>
}

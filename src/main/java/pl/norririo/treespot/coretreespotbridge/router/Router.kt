package pl.norririo.treespot.coretreespotbridge.router

import pl.norririo.framework.core.id.Id
import pl.norririo.treespot.coretreespotbridge.map.MapSegment

// The trail network a ControlledRouter works on.
interface Router {
    val allSegments: List<MapSegment>

    // Ends the selection of these segments' lines without running the selection's action; routers that select no lines keep this
    fun deselectLineWithoutAction(ids: Array<Id>) = Unit
}

package pl.norririo.framework.core_treespot_framework.router.base

import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.Router

/** The app's router over the trail network, given to the framework by the Application. */
interface ControlledRouter {

    /** Whether the router can take work. */
    val isAlive: Boolean

    /** Runs [action] with the router on the main thread, once the network is loaded. */
    fun post(action: (Router) -> Unit)

    /** The network's segments; blocks while loading, so call it off the main thread. */
    fun getAllSegments(): List<MapSegment>
}

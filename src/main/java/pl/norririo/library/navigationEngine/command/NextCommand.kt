package pl.norririo.library.navigationEngine.command

import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.units.distance.Distance

// A landmark ahead of the user and the distance to it along the route
data class NextCommand(val landmark: Landmark, val distance: Distance, private val importantDistance: Distance) {
    // Near enough to be announced
    fun isImportant() = distance <= importantDistance
}

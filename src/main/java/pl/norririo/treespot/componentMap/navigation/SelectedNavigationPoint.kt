/*
 * Represents a chosen navigation endpoint as either a real position or a text-only message, and
 * only a Position counts as correct.
 */
package pl.norririo.treespot.componentMap.navigation

import pl.norririo.library.latLngAlt.LatLngAlt

sealed class SelectedNavigationPoint(val name: String) {
    val isCorrect: Boolean
        get() = this is Position

    class Position(val position: LatLngAlt, name: String) : SelectedNavigationPoint(name)
    class Message(name: String) : SelectedNavigationPoint(name)
}

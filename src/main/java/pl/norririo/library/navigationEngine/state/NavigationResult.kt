/*
 * The user's position against the route: on it with the distance left, off it, or finished.
 */
package pl.norririo.library.navigationEngine.state

import pl.norririo.library.units.distance.Distance

sealed class NavigationResult {
    data class OnRoute(val distanceToFinish: Distance) : NavigationResult()
    object OutOfRoute : NavigationResult()
    object Finished : NavigationResult()
}

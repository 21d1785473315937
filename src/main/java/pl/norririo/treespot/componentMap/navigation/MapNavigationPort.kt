/*
 * Declares the navigation actions a caller can trigger: showing a route, setting or clearing the
 * start and end points, and swapping the two.
 */
package pl.norririo.treespot.componentMap.navigation

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.componentMap.mapRoute.MapRoute

interface MapNavigationPort {
    fun showMapRoute(mapRoute: MapRoute)

    fun startNavigationPositionSelected(position: LatLngAlt)

    fun startNavigationPositionCleared()

    fun endNavigationPositionSelected(position: LatLngAlt)

    fun endNavigationPositionCleared()

    fun swapNavigationPoints()
}

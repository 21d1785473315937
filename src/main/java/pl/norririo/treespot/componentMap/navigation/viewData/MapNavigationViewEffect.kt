/*
 * Lists the one-off events the navigation screen emits: a built route, a start or end position set
 * or cleared, and a failed route lookup, which PostCouldntFindRoute posts.
 */
package pl.norririo.treespot.componentMap.navigation.viewData

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.componentMap.mapRoute.MapRoute

sealed class MapNavigationViewEffect {
    class OnNavigationRouteCreated(val mapRoute: MapRoute) : MapNavigationViewEffect()
    class StartPositionSelected(val position: LatLngAlt) : MapNavigationViewEffect()
    class EndPositionSelected(val position: LatLngAlt) : MapNavigationViewEffect()
    object StartPositionCleared : MapNavigationViewEffect()
    object EndPositionCleared : MapNavigationViewEffect()
    object CouldntFindRoute : MapNavigationViewEffect()
}

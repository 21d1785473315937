/*
 * One-shot effects for the cumulative map: deliver a loaded route with a flag for starting
 * navigation, or move the map to a position.
 */
package pl.norririo.treespot.componentMap.cumulative.viewData

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.componentMap.mapRoute.MapRoute

sealed class CumulativeFeatureViewEffect{
    class MapRouteLoaded(val mapRoute: MapRoute, val startNavigation: Boolean): CumulativeFeatureViewEffect()
    class MoveToPosition(val position: LatLngAlt): CumulativeFeatureViewEffect()
}

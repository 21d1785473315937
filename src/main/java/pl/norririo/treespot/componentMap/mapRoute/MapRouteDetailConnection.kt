/*
 * Says whether a route's detail can be opened; if it can, startLambda is invoked with an
 * AppNavigation.
 */
package pl.norririo.treespot.componentMap.mapRoute

import pl.norririo.treespot.commonModel.app.AppNavigation

sealed class MapRouteDetailConnection{
    class CanStartDetail(val startLambda: (AppNavigation) -> Unit): MapRouteDetailConnection()
    object CannotStartDetail: MapRouteDetailConnection()
}

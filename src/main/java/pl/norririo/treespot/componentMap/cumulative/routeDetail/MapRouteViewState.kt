/*
 * Holds the screen's status flags, its loaded route and the visible panel; the defaults mean
 * nothing is loaded and the INFO panel shows.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail

import pl.norririo.treespot.componentMap.mapRoute.MapRoute

data class MapRouteViewState(
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val mapRoute: MapRoute? = null,
    val activeView: RouteDetailActiveViewType = RouteDetailActiveViewType.INFO
)

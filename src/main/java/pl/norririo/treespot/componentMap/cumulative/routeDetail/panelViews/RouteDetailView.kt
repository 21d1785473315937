/*
 * Contract for route-detail panels that redraw themselves from a MapRoute.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews

import pl.norririo.treespot.componentMap.mapRoute.MapRoute

internal interface RouteDetailView {

    fun render(mapRoute: MapRoute)
}

/*
 * Names the route detail panels; EMPTY stands for the hidden panel.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail

enum class RouteDetailActiveViewType {
    EMPTY,
    INFO,
    POI,
    CHART,
    NAVIGATION
}

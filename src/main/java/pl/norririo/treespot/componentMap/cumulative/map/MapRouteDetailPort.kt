/*
 * Declares two actions on a route detail host: deselecting a trip and stopping navigation.
 */
package pl.norririo.treespot.componentMap.cumulative.map

interface MapRouteDetailPort {

    fun deselectTrip()

    fun stopNavigation()
}

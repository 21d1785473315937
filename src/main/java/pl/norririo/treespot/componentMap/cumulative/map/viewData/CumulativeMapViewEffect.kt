/*
 * Defines a closed set of one-off effects for the cumulative map, kept apart from the stored view
 * state. Every case carries a single payload, such as a camera update, a tapped position, clicked
 * trips or a chosen route.
 */
package pl.norririo.treespot.componentMap.cumulative.map.viewData

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.guideCommon.trip.ClickedTrips

sealed class CumulativeMapViewEffect {
    class MoveToPosition(val cameraPositionUpdate: CameraPositionUpdate) : CumulativeMapViewEffect()
    class ClickedInMap(val latLngAlt: LatLngAlt) : CumulativeMapViewEffect()
    class ShowClickedTrips(val trips: ClickedTrips) : CumulativeMapViewEffect()
    class OnTripSelected(val mapRoute: MapRoute) : CumulativeMapViewEffect()
    /**
     * Start and end point selection are separate cases, and CumulativeMapViewResult has same-named
     * cases that write these positions into the view state.
     */
    class OnNavigationStartPointSelected(
        val position: LatLngAlt,
    ) : CumulativeMapViewEffect()

    class OnNavigationEndPointSelected(
        val position: LatLngAlt,
    ) : CumulativeMapViewEffect()
}

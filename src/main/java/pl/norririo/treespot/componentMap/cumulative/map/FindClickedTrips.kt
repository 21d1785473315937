/*
 * Resolves a map tap at a position and zoom into the trips whose segments were hit, then reports
 * either those trips or the bare position to the view model.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import kotlinx.coroutines.CoroutineScope
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.coretreespotbridge.router.Router
import pl.norririo.treespot.guideCommon.segment.ClickedSegments

internal class FindClickedTrips(
    private val position: LatLngAlt,
    private val zoom: Float,
    private val router: Router,
    private val model: CumulativeMapViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The router type is read from global settings on each invocation, not when this object is
        // built.
        val routerType = TreespotApplication.settings.routerSettings.routerType
        val segments = ClickedSegments(position, zoom, router.allSegments, routerType)
        val trips = segments.getClickedTrips(model.tripRepository)
        // When no trip is hit, the model receives only the tap position; otherwise it receives
        // only the trips.
        if (trips.noneClicked) {
            model.noneTripClicked(position)
        } else {
            model.tripsClicked(trips)
        }
    }
}

/*
 * Results that produce a new trip map state by copying the previous one.
 */
package pl.norririo.treespot.guideModel.trip.detail.map

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.guideCommon.place.Place

sealed class TripMapViewResult : ViewResult<TripMapViewState> {

    class MapContentLoaded(val tripTrace: List<MapSegment>, val tripPlaces: List<Place>) :
        TripMapViewResult() {
        override fun toViewState(lastState: TripMapViewState): TripMapViewState {
            // Replaces only the trace and the places. Every other field of the last state is kept
            // as it was.
            return lastState.copy(
                tripTrace = tripTrace,
                tripPlaces = tripPlaces
            )
        }
    }
}

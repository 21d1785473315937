/*
 * Defines the two results of the trip list screen. Each result turns the previous
 * TripListViewState into the next one, and fields it does not name are kept.
 */
package pl.norririo.treespot.guideModel.trip.list

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.trip.Trip

sealed class TripListViewResult : ViewResult<TripListViewState> {
    class TripsLoaded(val trips: List<Trip>) : TripListViewResult() {
        /**
         * Replaces the leading positional fields with true, false, false and the trips. showEmpty
         * is true only for an empty list.
         */
        override fun toViewState(lastState: TripListViewState): TripListViewState =
            lastState.copy(
                true,
                false,
                false,
                trips,
                showEmpty = trips.isEmpty()
            )
    }

    class MapButtonVisibilityChanged(private val isVisible: Boolean) : TripListViewResult() {
        /**
         * Only showMapButton changes.
         */
        override fun toViewState(lastState: TripListViewState): TripListViewState =
            lastState.copy(
                showMapButton = isVisible
            )
    }
}

/*
 * Immutable state for the trip list screen, starting in loading with no trips.
 */
package pl.norririo.treespot.guideModel.trip.list

import pl.norririo.treespot.guideCommon.trip.Trip

data class TripListViewState(
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = true,
    val trips: List<Trip> = emptyList(),
    val showMapButton: Boolean = true,
    val showEmpty: Boolean = trips.isEmpty()
)

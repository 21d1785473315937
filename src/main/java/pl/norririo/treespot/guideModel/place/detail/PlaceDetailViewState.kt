/*
 * Immutable state for the place detail screen, which PlaceDetailViewResult instances build through
 * copy. Its defaults give an empty state with no data and every flag off.
 */
package pl.norririo.treespot.guideModel.place.detail

import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.place.PlaceDetail

internal data class PlaceDetailViewState(
    val placeDetail: PlaceDetail? = null,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val showRelatedTrips: Boolean = false,
    val showEventsInPlace: Boolean = false,
    val eventsInPlace: List<Event> = emptyList(),
    val reloadMultimedia: Boolean = false,
    val distanceFromUser: Distance? = null,
)

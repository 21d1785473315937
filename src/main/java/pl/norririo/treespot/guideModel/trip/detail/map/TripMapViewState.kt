/*
 * Immutable state for the trip map: route trace segments and places to show, both defaulting to
 * empty lists.
 */
package pl.norririo.treespot.guideModel.trip.detail.map

import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.guideCommon.place.Place

data class TripMapViewState(
    val tripTrace: List<MapSegment> = emptyList(),
    val tripPlaces: List<Place> = emptyList()
)

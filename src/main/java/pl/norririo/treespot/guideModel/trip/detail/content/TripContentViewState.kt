/*
 * Immutable state for the trip detail content screen. It holds three status flags, the loaded trip
 * with its distance from the user and HTML description, the trip's photos and places, a favourite
 * flag and the user's location.
 */
package pl.norririo.treespot.guideModel.trip.detail.content

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

data class TripContentViewState(
    val showSuccess: Boolean = false,
    val showLoading: Boolean = false,
    val showError: Boolean = false,

    val trip: Trip? = null,
    val distanceFromUser: Distance? = null,
    val description: HtmlDescription? = null,

    val photos: List<Photo> = emptyList(),
    val places: List<Place> = emptyList(),

    val isInFavourites: Boolean = false,
    val userLocation: LatLngAlt? = null,
)

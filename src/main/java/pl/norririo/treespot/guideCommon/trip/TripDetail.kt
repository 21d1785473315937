/*
 * Holds everything the trip detail screen shows: the trip, its texts, photos, places, trace and
 * favourite state.
 */
package pl.norririo.treespot.guideCommon.trip

import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

// places: the trip's places in order
data class TripDetail(
    val trip: Trip,
    val description: HtmlDescription,
    val photos: List<PhotoWithDescription>,
    val places: List<Place>,
    val tripTrace: TripTrace,
    val isInFavourites: Boolean,
) {
    /**
     * Delegates to the trip, so the name always matches trip.name.
     */
    val name get() = trip.name
}

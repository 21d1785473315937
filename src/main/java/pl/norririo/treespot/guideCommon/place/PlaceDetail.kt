/*
 * Holds everything the place detail screen shows: the place, its texts and contacts, its
 * multimedia and the trips that pass through it.
 */
package pl.norririo.treespot.guideCommon.place

import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.treespotCommon.baseItem.EmailAddress
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription
import pl.norririo.treespot.treespotCommon.baseItem.PhoneNumbers
import pl.norririo.treespot.treespotCommon.baseItem.Www

// relatedTrips: the trips through the place
data class PlaceDetail(
    val place: Place,
    val description: HtmlDescription,
    val relatedTrips: List<Trip>,
    val multimedia: List<ItemMultimedia>,
    val numbers: PhoneNumbers,
    val email: EmailAddress,
    val www: Www,
) {
    /**
     * Delegates to the place, so this value can never differ from place.position.
     */
    val position get() = place.position
}

/*
 * Bundles an event with its description, places, media and contact data. It exposes the event's
 * day checks and full date-time strings.
 */
package pl.norririo.treespot.guideCommon.event

import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.treespotCommon.baseItem.EmailAddress
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription
import pl.norririo.treespot.treespotCommon.baseItem.PhoneNumbers
import pl.norririo.treespot.treespotCommon.baseItem.Www

// relatedPlaces: the places where the event takes place
data class EventDetail(
    val event: Event,
    val description: HtmlDescription,
    val relatedPlaces: List<Place>,
    val multimedia: List<ItemMultimedia>,
    val numbers: PhoneNumbers,
    val email: EmailAddress,
    val www: Www,
) {
    val isOneDayEvent: Boolean get() = event.isOneDay

    val isEventWithoutEnd: Boolean get() = event.endDate == null

    /**
     * Always includes the time, for example 06.06.2025 16:00, unlike createTimeString.
     */
    fun createStartTimeString(): String = event.startDate.format(DATE_TIME)

    /**
     * Gives an empty string when the event has no end date.
     */
    fun createEndTimeString(): String = event.endDate?.format(DATE_TIME).orEmpty()
}

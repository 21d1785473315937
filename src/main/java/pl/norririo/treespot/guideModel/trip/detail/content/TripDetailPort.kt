/*
 * Actions the trip detail content calls out to: navigate on the trip, navigate by Google, or open
 * a place's detail by its ItemId.
 */
package pl.norririo.treespot.guideModel.trip.detail.content

import pl.norririo.treespot.guideCommon.item.ItemId

interface TripDetailPort {

    fun navigateOnTrip()

    fun navigateByGoogle()

    fun startPlaceDetail(itemId: ItemId)
}

/*
 * Navigation callbacks for the recommended trip list: open a trip or all trips.
 */
package pl.norririo.treespot.guideModel.trip.recommended

import pl.norririo.treespot.guideCommon.item.ItemId

internal interface RecommendedTripListPort {


    fun navigateToTripDetail(tripId: ItemId)


    fun openTrips()
}

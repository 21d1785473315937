/*
 * Declares how the full detail of a single trip is loaded by id.
 */
package pl.norririo.treespot.guideCommon.trip.repository

import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.trip.TripDetail

interface TripDetailRepository {
    suspend fun getTripDetail(itemId: ItemId): TripDetail
}

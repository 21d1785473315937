/*
 * Loads the full detail of one place by its item id, suspending meanwhile.
 */
package pl.norririo.treespot.guideCommon.place.repository

import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.PlaceDetail

interface PlaceDetailRepository {
    suspend fun getPlaceDetail(itemId: ItemId): PlaceDetail
}

/*
 * Navigation hook that opens the detail of a place by its ItemId.
 */
package pl.norririo.treespot.guideModel.place.related

import pl.norririo.treespot.guideCommon.item.ItemId

interface RelatedPlacePort {
    fun startPlaceDetail(itemId: ItemId)
}

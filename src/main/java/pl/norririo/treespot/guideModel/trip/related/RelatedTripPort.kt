/*
 * Navigation callback that starts the detail screen for a related trip.
 */
package pl.norririo.treespot.guideModel.trip.related

import pl.norririo.treespot.guideCommon.item.ItemId

internal interface RelatedTripPort {
    fun startTripDetail(itemId: ItemId)
}

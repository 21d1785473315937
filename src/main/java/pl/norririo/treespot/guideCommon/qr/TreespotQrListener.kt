/*
 * Declares the destinations that TreespotQrCallWrapper can send a scanned code to, with one
 * callback for each outcome.
 */
package pl.norririo.treespot.guideCommon.qr

import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Www

// What a read QR code leads to.
interface TreespotQrListener {
    /**
     * Receives both Unknown codes and Item codes whose type could not be found.
     */
    fun unknownCode(code: TreespotCode)

    fun noCameraPermission()

    fun openArticleDetail(itemId: ItemId)

    fun openTripDetail(itemId: ItemId)

    fun openEventDetail(itemId: ItemId)

    fun openPlaceDetail(itemId: ItemId)

    fun openWebsite(www: Www)
}

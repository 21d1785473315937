/*
 * Routes scanned QR text to exactly one listener callback. The text is parsed once. Item codes
 * need a suspending lookup of the item's type before a destination can be chosen. Website codes
 * and unreadable codes go straight to the listener.
 */
package pl.norririo.treespot.guideCommon.qr

import pl.norririo.framework.core.qr.QrListener
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.type.GuideTypeRepository

// Reads the scanned text as a TreespotCode: an item opens by its type in the guide database, a website in the browser.
class TreespotQrCallWrapper(
    private val guideTypeRepository: GuideTypeRepository,
    private val listener: TreespotQrListener,
) : QrListener {

    override suspend fun onQrCode(text: String) {
        // The when is exhaustive over the three code kinds, so adding a new kind means adding a
        // branch here.
        when (val code = TreespotCode.from(text)) {
            is TreespotCode.Item -> when (guideTypeRepository.getType(code.itemId)) {
                CategoryType.PLACE -> listener.openPlaceDetail(code.itemId)
                CategoryType.TRIP -> listener.openTripDetail(code.itemId)
                CategoryType.EVENT -> listener.openEventDetail(code.itemId)
                CategoryType.ARTICLE -> listener.openArticleDetail(code.itemId)
                // An item id whose type is not found is reported the same way as an unreadable
                // code, and the parsed Item code is passed along.
                null -> listener.unknownCode(code)
            }
            is TreespotCode.Website -> listener.openWebsite(code.www)
            is TreespotCode.Unknown -> listener.unknownCode(code)
        }
    }

    /**
     * A missing camera permission is passed straight through without any parsing.
     */
    override fun noCameraPermission() = listener.noCameraPermission()
}

/*
 * Handles the results of a QR scan. Article, trip, event and place ids are passed on to
 * AppNavigation. Websites open in a browser through the held Context, and a missing camera
 * permission shows a toast.
 */
package pl.norririo.treespot.commonQr.treespot

import android.content.Context
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonQr.R
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.qr.TreespotQrListener
import pl.norririo.treespot.treespotCommon.baseItem.Www

class TreespotDefaultQrListener(
    val context: Context,
    val appNavigation: AppNavigation,
) : TreespotQrListener {
    override fun openArticleDetail(itemId: ItemId) {
        appNavigation.openArticleDetail(itemId)
    }

    override fun openTripDetail(itemId: ItemId) {
        appNavigation.openTripDetail(itemId)
    }

    override fun openEventDetail(itemId: ItemId) {
        appNavigation.openEventDetail(itemId)
    }

    override fun openWebsite(www: Www) {
        www.openInBrowser(context)
    }

    override fun openPlaceDetail(itemId: ItemId) {
        appNavigation.openPlaceDetail(itemId)
    }

    override fun noCameraPermission() {
        context.toast(R.string.msg_require_camera)
    }

    /**
     * Unrecognised codes are ignored: no message is shown and no navigation happens.
     */
    override fun unknownCode(code: TreespotCode) = Unit
}

package pl.norririo.treespot.jaworzno.push

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.get
import pl.norririo.library.android_utils_library.getTitle
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.type.GuideTypeRepository

/**
 * Opens what a tapped push names (the splash puts its url as TreespotCode.toBundle() and its message as the title):
 * the item's detail when the guide database knows the item, a website in the browser; else, e.g. an item the
 * database doesn't have yet, [read]'s onDialog gets the message and the code.
 */
class PushReader(private val activity: FragmentActivity, private val appNavigation: AppNavigation) {

    suspend fun read(bundle: Bundle, onDialog: (Pair<String, TreespotCode>) -> Unit) {
        val code = TreespotCode.from(bundle) ?: return
        val type = (code as? TreespotCode.Item)?.let { activity.get<GuideTypeRepository>().getType(it.itemId) }
        when {
            type != null -> appNavigation.openDetail((code as TreespotCode.Item).itemId, type)
            code is TreespotCode.Website -> code.www.openInBrowser(activity)
            else -> onDialog(bundle.getTitle().orEmpty() to code)
        }
    }
}

internal fun AppNavigation.openDetail(itemId: ItemId, type: CategoryType) = when (type) {
    CategoryType.PLACE -> openPlaceDetail(itemId)
    CategoryType.TRIP -> openTripDetail(itemId)
    CategoryType.EVENT -> openEventDetail(itemId)
    CategoryType.ARTICLE -> openArticleDetail(itemId)
}

/*
 * Looks up the stored type of one item and parses it into a CategoryType; an unknown id gives
 * null, while a null or unrecognized type text throws.
 */
package pl.norririo.treespot.guideRepository

import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.type.GuideTypeRepository

class SqlGuideTypeRepository : GuideTypeRepository {

    override suspend fun getType(itemId: ItemId) =
        query("SELECT type FROM item WHERE id = ?", itemId.id) { CategoryType.valueOf(string("type")!!) }.firstOrNull()
}

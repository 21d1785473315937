package pl.norririo.treespot.guideCommon.type

import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.item.ItemId

interface GuideTypeRepository {
    // What the item is; null when the guide database has no such item
    suspend fun getType(itemId: ItemId): CategoryType?
}

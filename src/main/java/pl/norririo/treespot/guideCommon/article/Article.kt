/*
 * An article guide item: the BaseItem fields only, with no position.
 */
package pl.norririo.treespot.guideCommon.article

import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.item.ItemId

data class Article(
    override val id: ItemId,
    override val name: String,
    override val categoryId: Int,
    override val photoFile: String?,
) : BaseItem()

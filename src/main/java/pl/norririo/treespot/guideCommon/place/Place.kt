package pl.norririo.treespot.guideCommon.place

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.guideCommon.item.BasePositionableItem
import pl.norririo.treespot.guideCommon.item.ItemId

// hasPosition: false when the item has no coordinates (position is then 0, 0)
data class Place(
    override val id: ItemId,
    override val name: String,
    override val categoryId: Int,
    override val photoFile: String?,
    override val position: LatLngAlt,
    val hasPosition: Boolean,
    val address: String,
) : BasePositionableItem()

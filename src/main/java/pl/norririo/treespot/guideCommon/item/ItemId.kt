/*
 * Wraps an item id and carries it in Bundles as a plain int.
 */
package pl.norririo.treespot.guideCommon.item

import android.os.Bundle
import kotlinx.serialization.Serializable
import pl.norririo.framework.core.id.Id

// The id of a guide item (column item.id).
@Serializable
data class ItemId(val id: Int) : Id {

    override val rawValue: Int
        get() = id

    companion object {
        /**
         * Returns an ItemId unchanged and rewraps any other Id from its raw value.
         */
        fun fromId(id: Id): ItemId = id as? ItemId ?: ItemId(id.rawValue)
    }
}

private const val ITEM_ID = "itemId"

fun Bundle.putItemId(itemId: ItemId): Bundle = apply { putInt(ITEM_ID, itemId.id) }

/**
 * Checks the key first, since getInt returns 0 for a missing key.
 */
fun Bundle.getItemId(): ItemId? = if (containsKey(ITEM_ID)) ItemId(getInt(ITEM_ID)) else null

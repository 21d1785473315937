/*
 * Classifies a URL once in from(url); a Bundle carries only the URL, so from(bundle) classifies it
 * again.
 */
package pl.norririo.treespot.guideCommon.code

import android.os.Bundle
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Www

// What a QR code or a push message's URL points at: a guide item (".../item/{id}"), another website, or nothing known.
sealed class TreespotCode {
    abstract val url: String

    data class Item(override val url: String, val itemId: ItemId) : TreespotCode()

    data class Website(override val url: String, val www: Www) : TreespotCode()

    data class Unknown(override val url: String) : TreespotCode()

    fun toBundle(): Bundle = Bundle().apply { putString(URL, url) }

    companion object {
        private const val URL = "treespotCodeUrl"
        /**
         * Matches /item/ and digits at the end, optionally followed by one slash and a query or
         * fragment; for example, .../item/42/?a=1 gives 42.
         */
        private val itemPath = Regex("""/item/(\d+)/?(?:[?#].*)?$""")

        fun from(url: String): TreespotCode {
            // Digit runs too long for an Int give null here and fall through to Website or
            // Unknown.
            val id = itemPath.find(url)?.groupValues?.get(1)?.toIntOrNull()
            val www = Www(url)
            return when {
                id != null -> Item(url, ItemId(id))
                www.isValid() -> Website(url, www)
                else -> Unknown(url)
            }
        }

        fun from(bundle: Bundle): TreespotCode? = bundle.getString(URL)?.let(::from)
    }
}

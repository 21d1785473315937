/*
 * Holds an item's website and opens it in the browser.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns

// An item's website (item.www), with or without its scheme.
data class Www(val url: String?) {

    fun isValid(): Boolean = url != null && Patterns.WEB_URL.matcher(url).matches()

    fun openInBrowser(context: Context) {
        val uri = Uri.parse(if (url!!.contains("://")) url else "http://$url")
        // NEW_TASK lets a context that is not an activity start the browser.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

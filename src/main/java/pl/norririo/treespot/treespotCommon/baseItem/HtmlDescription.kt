/*
 * Renders an item's HTML description either as styled text in a TextView or as a whole page in a
 * WebView.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import android.text.method.LinkMovementMethod
import android.webkit.WebView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

// An item's description in HTML (item_lang.description).
data class HtmlDescription(val html: String) {

    fun loadToTextView(textView: TextView) {
        textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Without this movement method, links in the parsed HTML would show but not respond to
        // taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    // Shows the description in the settings' font, images fitted to the width.
    fun loadToWebView(webView: WebView, settings: BaseWebViewSettings) {
        // The settings' font name, font path and font size go straight into the CSS, and the
        // body's margin is removed.
        val style = "@font-face{font-family:'${settings.WEB_VIEW_FONT}';src:url('${settings.WEB_VIEW_FONT_PATH}')}" +
            "body{font-family:'${settings.WEB_VIEW_FONT}';font-size:${settings.WEB_VIEW_FONT_SIZE};margin:0}" +
            "img{max-width:100%;height:auto}"
        val page = "<html><head><style>$style</style></head><body>$html</body></html>"
        webView.loadDataWithBaseURL("file:///android_res/", page, "text/html", "UTF-8", null)
    }
}

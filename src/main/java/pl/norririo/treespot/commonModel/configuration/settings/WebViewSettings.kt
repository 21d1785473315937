/*
 * Fixes the WebView text styling: a font size, a font file read from the app's resources, and that
 * font's name.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

object WebViewSettings : BaseWebViewSettings() {

    override val WEB_VIEW_FONT_SIZE: String
        get() = "14px"
    override val WEB_VIEW_FONT_PATH: String
        get() = "file:///android_res/font/roboto_regular.ttf"
    override val WEB_VIEW_FONT: String
        get() = "Roboto_regular"
}

package pl.norririo.treespot.coretreespotbridge.settings

// The font that HTML descriptions are shown with in web views.
abstract class BaseWebViewSettings {
    abstract val WEB_VIEW_FONT_SIZE: String
    abstract val WEB_VIEW_FONT_PATH: String
    abstract val WEB_VIEW_FONT: String
}

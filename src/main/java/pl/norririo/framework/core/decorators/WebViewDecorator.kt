package pl.norririo.framework.core.decorators

/** Turns a page's HTML body into the document a web view shows. */
interface WebViewDecorator {
    fun decorate(body: String): String
}

/** The look of the about-app pages: plain text on the screen's own background. */
class AboutAppWebViewDecorator : WebViewDecorator {
    override fun decorate(body: String): String =
        "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body{background:transparent;margin:16px;font-family:sans-serif}img{max-width:100%}</style>" +
            "</head><body>$body</body></html>"
}

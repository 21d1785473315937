package pl.norririo.treespot.jaworzno.ui.guide.survey

import java.net.URL
import pl.norririo.framework.core.decorators.AboutAppWebViewDecorator
import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.framework.guide.defaultScreenImplementation.webViewScreen.WebViewBaseFragment
import pl.norririo.library.android_utils_library.getURL
import pl.norririo.treespot.jaworzno.R

// A survey (SurveyListFragment's tap): the guide server's page at the URL in the arguments (putURL).
class SurveyDetailFragment : WebViewBaseFragment() {

    override val webViewResourceId: Int = R.id.app_web_view
    override val defaultDecorator: WebViewDecorator = AboutAppWebViewDecorator()

    // The same plain web page as the accessibility statement
    override val layoutId = R.layout.fragment_accessibility_statement

    override val url: URL? get() = arguments?.getURL()?.let(::URL)
}

/*
 * Shows a web page inside the base web-view screen and configures it only through overridden
 * properties: the web view's id, the decorator, the layout and the slug. After the base class has
 * set up the view, it sets the root's top margin from the window insets and makes the web view
 * transparent with overscroll turned off.
 */
package pl.norririo.treespot.jaworzno.baseScreens.policyPrivacy

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import pl.norririo.framework.core.decorators.AboutAppWebViewDecorator
import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.framework.guide.defaultScreenImplementation.webViewScreen.WebViewBaseFragment
import pl.norririo.treespot.jaworzno.R

// The privacy policy (AppNavigation.openPolicyPrivacy, with no arguments): the guide server's "privacy-policy" page.
class PolicyPrivacyFragment : WebViewBaseFragment() {

    override val webViewResourceId: Int = R.id.app_web_view
    override val defaultDecorator: WebViewDecorator = AboutAppWebViewDecorator()

    // The same plain web page as the accessibility statement
    override val layoutId = R.layout.fragment_accessibility_statement

    override val slug = "privacy-policy"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each time insets are applied, the root's top margin is set to the system window top
        // inset and the same insets are returned; the cast requires the root's layout params to be
        // margin params.
        view.setOnApplyWindowInsetsListener { v, insets ->
            val mlp: ViewGroup.MarginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = insets.systemWindowInsetTop
            v.layoutParams = mlp
            insets
        }
        requireView().findViewById<WebView>(R.id.app_web_view).setBackgroundColor(Color.TRANSPARENT)
        requireView().findViewById<WebView>(R.id.app_web_view).overScrollMode = View.OVER_SCROLL_NEVER
    }
}

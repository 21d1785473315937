/*
 * Shows the accessibility statement in a web view. It uses the same web view id and
 * AboutAppWebViewDecorator as the about screen, but has its own layout and no version label.
 */
package pl.norririo.treespot.jaworzno.baseScreens.accessibilityStatement

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import pl.norririo.framework.core.decorators.AboutAppWebViewDecorator
import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.framework.guide.defaultScreenImplementation.webViewScreen.WebViewBaseFragment
import pl.norririo.treespot.jaworzno.R

class AccessibilityStatementFragment : WebViewBaseFragment() {

    override val webViewResourceId: Int = R.id.app_web_view
    override val defaultDecorator: WebViewDecorator = AboutAppWebViewDecorator()

    override val layoutId = R.layout.fragment_accessibility_statement

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the root view below the system top inset by resetting its top margin on every
        // insets dispatch. The insets are returned so they keep propagating.
        view.setOnApplyWindowInsetsListener { v, insets ->
            val mlp: ViewGroup.MarginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = insets.systemWindowInsetTop
            v.layoutParams = mlp
            insets
        }
        // Clearing the background lets the layout behind the web view show through.
        requireView().findViewById<WebView>(R.id.app_web_view).setBackgroundColor(Color.TRANSPARENT)
        requireView().findViewById<WebView>(R.id.app_web_view).overScrollMode = View.OVER_SCROLL_NEVER
    }

}

/*
 * Shows the about-app screen: a web view set up by the base fragment with an
 * AboutAppWebViewDecorator, plus an optional version label. After the base setup runs,
 * onViewCreated moves the root view below the system top inset, fills or hides the version text,
 * and makes the web view transparent with no overscroll effect.
 */
package pl.norririo.treespot.jaworzno.baseScreens.aboutApp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import pl.norririo.framework.core.decorators.AboutAppWebViewDecorator
import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.guide.defaultScreenImplementation.webViewScreen.WebViewBaseFragment
import pl.norririo.treespot.jaworzno.R

class AboutAppFragment : WebViewBaseFragment() {

    override val webViewResourceId: Int = R.id.app_web_view
    override val defaultDecorator: WebViewDecorator = AboutAppWebViewDecorator()

    override val layoutId = R.layout.fragment_about_app

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top margin is reset to the system window top inset on every insets dispatch. The
        // cast throws if the parent does not use MarginLayoutParams. The insets are returned
        // unconsumed, so children still receive them.
        view.setOnApplyWindowInsetsListener { v, insets ->

            val mlp: ViewGroup.MarginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = insets.systemWindowInsetTop

            v.layoutParams = mlp

            insets
        }
        val versionName  = Core.APP_VERSION
        // A null or empty version hides the label. For version "2.1" the label reads the
        // application_version string, then a space, then "2.1".
        if (versionName?.isNotEmpty() == true) {
            val version = getString(R.string.application_version) + " " + versionName
            view.findViewById<TextView?>(R.id.app_version)?.apply {
                visibility = View.VISIBLE
                text = version

            }
        } else {
            view.findViewById<TextView?>(R.id.app_version)?.apply {
                visibility = View.GONE
            }
        }
        requireView().findViewById<WebView>(R.id.app_web_view).setBackgroundColor(Color.TRANSPARENT)
        requireView().findViewById<WebView>(R.id.app_web_view).overScrollMode = View.OVER_SCROLL_NEVER
    }

}

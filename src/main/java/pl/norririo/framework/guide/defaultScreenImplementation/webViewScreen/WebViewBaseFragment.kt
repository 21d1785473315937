package pl.norririo.framework.guide.defaultScreenImplementation.webViewScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.net.URL
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.guide.extensions.getSlug
import pl.norririo.library.file_manager_library.utils.HttpRequest

/**
 * A screen showing one web page of the guide server, the one its arguments' slug names (putSlug), in the app's
 * language: GET {baseUrl}{lang}/page/{slug} (or the screen's own [url]) gives the page's HTML body, which
 * [defaultDecorator] makes into the document shown in the web view [webViewResourceId] of [layoutId]. A page that
 * can't be loaded leaves it empty.
 */
abstract class WebViewBaseFragment : Fragment() {

    abstract val webViewResourceId: Int
    abstract val defaultDecorator: WebViewDecorator
    abstract val layoutId: Int

    /** The page's slug: the arguments' one, unless the screen always shows the same page. */
    protected open val slug: String? get() = arguments?.getSlug()

    /** The page's address: the slug's page, unless the screen shows another one. */
    protected open val url: URL?
        get() = slug?.let { URL(URL(TreespotApplication.baseUrl), "${LanguageManager.currentLocale.language}/page/$it") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = this.url ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val body = withContext(DispatcherProvider.IO) {
                runCatching { HttpRequest.get(url).takeIf { it.ok() }?.body() }.getOrNull()
            } ?: return@launch
            view.findViewById<WebView>(webViewResourceId)
                .loadDataWithBaseURL(url.toString(), defaultDecorator.decorate(body), "text/html", "UTF-8", null)
        }
    }
}

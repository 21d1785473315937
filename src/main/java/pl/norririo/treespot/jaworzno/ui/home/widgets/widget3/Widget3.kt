/*
 * Binds the home screen's recommended-articles section to Widget3Model. The constructor sets up
 * the horizontal list and both click actions once. Tapping a row or the see-more button calls
 * RecommendedArticlesPort. After that, startListening must be called with a lifecycle owner, so
 * that each list the model publishes is shown. The whole section is hidden while that list is
 * empty.
 */
package pl.norririo.treespot.jaworzno.ui.home.widgets.widget3

import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.button.MaterialButton
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.guideCommon.article.list.ArticleList
import pl.norririo.treespot.guideModel.article.recommended.RecommendedArticlesPort
import pl.norririo.treespot.guideUi.article.list.ThumbnailArticleViewHolderManager
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.treespotCommon.language.NamedItemCallback

class Widget3(
    val view: View,
    private val widget3Model: Widget3Model,
    private val recommendedArticlesPort: RecommendedArticlesPort,
) {

    init {
        // The list runs horizontally and is not reversed, and start-gravity snapping makes a
        // scroll settle with an item at the leading edge.
        view.findViewById<ArticleList>(R.id.recommended_articles_list).initialize(
            holderManager = ThumbnailArticleViewHolderManager(),
            layoutManager = LinearLayoutManager(
                view.context,
                RecyclerView.HORIZONTAL,
                false
            ),
            snapHelper = GravitySnapHelper(Gravity.START),
            itemCallback = NamedItemCallback()
        )

        // Only the tapped article's id is passed on to the port.
        view.findViewById<ArticleList>(R.id.recommended_articles_list).onRowClickedListener {
            recommendedArticlesPort.startArticleDetail(it.id)
        }

        view.findViewById<MaterialButton>(R.id.recommended_article_list_see_more_button).onClick {
            recommendedArticlesPort.openArticles()
        }
    }

    fun startListening(lifecycleOwner: LifecycleOwner) {
        // Until the first list arrives, the section keeps its layout visibility. Each emission
        // submits a new mutable copy. An empty list hides the entire widget view, not just the
        // list.
        widget3Model.articlesLiveData.observeSkipNull(lifecycleOwner) { articles ->
            view.findViewById<ArticleList>(R.id.recommended_articles_list).submitList(articles.toMutableList())

            if (articles.isNotEmpty()) {
                view.showView()
            } else {
                view.hideView()
            }
        }
    }
}

/*
 * Keeps the home widget's recommended articles current from ArticleRepository. A coroutine started
 * at construction reruns load on each database-update signal. load publishes the result through
 * articlesLiveData, which Widget3 observes.
 */
package pl.norririo.treespot.jaworzno.ui.home.widgets.widget3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository

class Widget3Model(
    lifecycleOwner: LifecycleOwner,
    private val articleRepository: ArticleRepository,
) : BaseWidgetModel(lifecycleOwner) {
    private val mutableArticlesLiveData = MutableLiveData<List<Article>>()
    val articlesLiveData: LiveData<List<Article>> = mutableArticlesLiveData

    init {
        // Reload the recommended articles whenever the database is updated
        launch {
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                load()
            }
        }
    }

    /**
     * Nothing is published until observeDatabaseUpdate emits or a caller invokes load directly.
     */
    fun load() {
        launch {
            // Only article-type items are kept, at most 20. They are sorted by recommended value
            // descending, then by weight descending, so rows with equal recommended value and
            // weights 5 and 2 put 5 first.
            val articleList = articleRepository.getArticles(
                ItemSqlBuilder()
                    .filterByType { FilterOption.EQ(it, CategoryType.ARTICLE) }
                    .withSimple()
                    .sortByRecommended { SortOption.DESC(it) }
                    .sortByWeight { SortOption.DESC(it) }
                    .withLimitAndOffset(20)
                    .buildSql()
            )

            // postValue works from a background thread. Observers receive the list on the main
            // thread, and only the latest of several quick posts.
            mutableArticlesLiveData.postValue(articleList)
        }
    }
}

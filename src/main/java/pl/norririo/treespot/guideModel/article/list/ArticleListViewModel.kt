/*
 * Loads the articles for a list screen. Modifiers go to SqlItemModifierHandler. The handler starts
 * from a new article-only query built by createNewSqlBuilder and passes the finished SQL back to
 * loadItems. loadItems applies the name filter in memory and posts the resulting state. Every
 * database update repeats the load with the current modifiers.
 */
package pl.norririo.treespot.guideModel.article.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel

class ArticleListViewModel(
    private val articleRepository: ArticleRepository
) : SqlItemListViewModel<Article, ItemSqlBuilder>() {

    /**
     * Both lambdas call back into this view model, so each handle call gets its own new builder
     * and ends in loadItems.
     */
    private val handler = SqlItemModifierHandler({ createNewSqlBuilder() }, { loadItems(it) })
    /**
     * The defaults consist only of a Weight sort.
     */
    override val defaultModifiers: List<ItemModifier> = listOf(ItemModifier.Sort.Weight(false))

    private val mutableStateData = MutableLiveData<ArticleListViewState>()
    val stateData: LiveData<ArticleListViewState> = mutableStateData

    init {
        launch {
            // Uses currentModifiers, which stay empty until a load sets them. An update that
            // arrives before loadAll therefore reloads with no modifiers rather than with the
            // defaults.
            TreespotDatabaseManager.observeDatabaseUpdate.collect { loadWithModifiers(currentModifiers) }
        }
    }

    /**
     * The default load runs inside executeOnce under the key articlesLoading. Later changes arrive
     * through loadWithModifiers or onQuery.
     */
    fun loadAll() = executeOnce("articlesLoading") { loadWithModifiers(defaultModifiers) }

    // The name filter is applied to the loaded articles
    override suspend fun loadItems(sql: RawSql) {
        // The names come from currentModifiers, not from the SQL, so they must have been set
        // before the handler calls back.
        val names = currentModifiers.filterIsInstance<ItemModifier.Name>()
        // Every Name must appear as a case-insensitive substring. For example, the names "old" and
        // "town" keep an article called "Old Town Walk" and drop one called "Old Mill".
        val articles = articleRepository.getArticles(sql)
            .filter { article -> names.all { article.name.contains(it.name, ignoreCase = true) } }
        // postValue is used because this runs inside a coroutine.
        mutableStateData.postValue(ArticleListViewState(articles))
    }

    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) = handler.handle(modifiers)

    /**
     * Restricts the query to articles, and the handler adds the modifiers on top of this.
     */
    override fun createNewSqlBuilder(): ItemSqlBuilder = ItemSqlBuilder()
        .filterByType { FilterOption.EQ(it, CategoryType.ARTICLE) }
        .withSimple()
}

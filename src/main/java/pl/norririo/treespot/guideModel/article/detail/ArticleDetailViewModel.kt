/*
 * Drives the article detail screen by turning load events into successive view states. Each
 * ArticleDetailViewResult posted to resultData is folded by scanMap into the previous
 * ArticleDetailViewState, starting from the default state. load posts LoadingStarted at once, then
 * fetches in a coroutine and posts either the loaded article or an error. A collector on the
 * database update flow calls load again for the article already held in state, so nothing reloads
 * until an article has loaded.
 */
package pl.norririo.treespot.guideModel.article.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.guideCommon.article.repository.ArticleDetailRepository
import pl.norririo.treespot.guideCommon.item.ItemId

class ArticleDetailViewModel(
    private val repository: ArticleDetailRepository
) : BaseCoroutineViewModel() {

    private val functionBlock = LoggingFunctionBlock()
    private val resultData = MutableLiveData<ArticleDetailViewResult>()
    private val mutableStateData = MediatorLiveData<ArticleDetailViewState>()
    val stateData: LiveData<ArticleDetailViewState> = mutableStateData

    init {
        // mapResultToViewState merges each result with the last state, so fields a result does not
        // set stay unchanged.
        scanMap(
            mutableStateData,
            ArticleDetailViewState(),
            resultData,
            ::mapResultToViewState
        )

        // Reload the shown article whenever the database gets updated
        launch {
            TreespotDatabaseManager
                .observeDatabaseUpdate
                .collect { reloadArticle() }
        }
    }

    private fun mapResultToViewState(
        lastState: ArticleDetailViewState,
        result: ArticleDetailViewResult
    ): ArticleDetailViewState {
        return result.toViewState(lastState)
    }

    fun loadArticle(itemId: ItemId) {
        // The key is the method name, "loadArticle", so the guard is shared by every call to this
        // method whatever the itemId.
        functionBlock.executeOnce(::loadArticle.name) {
            load(itemId)
        }
    }

    private fun load(itemId: ItemId) {
        // Using value, not a posted change, makes the loading state appear before the fetch
        // begins; LiveData requires this on the main thread.
        resultData.value = ArticleDetailViewResult.LoadingStarted
        launch {
            try {
                val articleDetail = repository.getArticleDetail(itemId)
                changeValue(resultData, ArticleDetailViewResult.OnArticleLoaded(articleDetail))
            } catch (e: Throwable) {
                changeValue(resultData, ArticleDetailViewResult.ErrorOccured(RequestFailure(e)))
            }
        }
    }

    private fun reloadArticle() {
        // With no article loaded yet, the chain yields null and nothing happens; this path calls
        // load directly, without going through functionBlock.
        mutableStateData.value?.articleDetail?.article?.id?.let { load(it) }
    }
}

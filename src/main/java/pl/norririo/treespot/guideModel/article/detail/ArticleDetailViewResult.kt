/*
 * Each result kind describes how one loading event changes the previous ArticleDetailViewState.
 * toViewState copies the last state and sets the flags so exactly one of showSuccess, showError
 * and showLoading is true. Fields a result leaves out carry over, so during loading or after an
 * error the earlier articleDetail stays.
 */
package pl.norririo.treespot.guideModel.article.detail

import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.article.ArticleDetail

sealed class ArticleDetailViewResult : ViewResult<ArticleDetailViewState> {

    class OnArticleLoaded(private val articleDetail: ArticleDetail) : ArticleDetailViewResult() {
        override fun toViewState(lastState: ArticleDetailViewState): ArticleDetailViewState {
            getLastCachedLocation()
            return lastState.copy(
                showSuccess = true,
                showError = false,
                showLoading = false,
                articleDetail = articleDetail
            )
        }
    }

    object LoadingStarted : ArticleDetailViewResult() {
        override fun toViewState(lastState: ArticleDetailViewState): ArticleDetailViewState {
            return lastState.copy(
                showSuccess = false,
                showError = false,
                showLoading = true
            )
        }
    }

    /**
     * requestFailure is not copied into the state; the view only sees showError set.
     */
    class ErrorOccured(val requestFailure: RequestFailure) : ArticleDetailViewResult() {
        override fun toViewState(lastState: ArticleDetailViewState): ArticleDetailViewState {
            return lastState.copy(
                showSuccess = false,
                showError = true,
                showLoading = false
            )
        }
    }
}

/*
 * Immutable snapshot of the article detail screen; the defaults, with no article and all flags
 * false, describe the state before any result.
 */
package pl.norririo.treespot.guideModel.article.detail

import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.guideCommon.article.ArticleDetail

data class ArticleDetailViewState(
    val articleDetail: ArticleDetail? = null,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val distanceFromUser: Distance? = null
)

/*
 * Contract with two callbacks: openArticles takes no arguments, and startArticleDetail receives an
 * ItemId.
 */
package pl.norririo.treespot.guideModel.article.recommended

import pl.norririo.treespot.guideCommon.item.ItemId

interface RecommendedArticlesPort {
    fun openArticles()
    fun startArticleDetail(itemId: ItemId)
}

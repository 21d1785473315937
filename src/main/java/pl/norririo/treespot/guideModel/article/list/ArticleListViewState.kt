/*
 * State of the article list screen, starting with no articles.
 */
package pl.norririo.treespot.guideModel.article.list

import pl.norririo.treespot.guideCommon.article.Article

data class ArticleListViewState(val articles: List<Article> = emptyList())

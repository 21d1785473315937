package pl.norririo.treespot.guideModel.article.list

import pl.norririo.treespot.guideCommon.article.Article

data class ArticleListViewState(val article: List<Article> = emptyList())

package pl.norririo.treespot.guideCommon.article.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.article.Article

interface ArticleRepository {
    // The articles of a query of ItemSqlBuilder().withSimple()
    suspend fun getArticles(rawSql: RawSql): List<Article>
}

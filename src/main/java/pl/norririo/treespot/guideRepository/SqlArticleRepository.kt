/*
 * Reads articles from the database. A list comes from any prepared query, and one article's detail
 * joins the row fetched for its item id with that item's description text and its images.
 */
package pl.norririo.treespot.guideRepository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.article.ArticleDetail
import pl.norririo.treespot.guideCommon.article.repository.ArticleDetailRepository
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.guideCommon.item.ItemId

class SqlArticleRepository : ArticleRepository, ArticleDetailRepository {

    override suspend fun getArticles(rawSql: RawSql) = query(rawSql) { toArticle() }

    override suspend fun getArticleDetail(itemId: ItemId) =
        ArticleDetail(getArticles(builder(itemId).buildSql()).first(), texts(itemId).description, images(itemId))
}

/*
 * An article bundled with its HTML description and multimedia list.
 */
package pl.norririo.treespot.guideCommon.article

import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

data class ArticleDetail(
    val article: Article,
    val description: HtmlDescription,
    val multimedia: List<ItemMultimedia>,
) {
    /**
     * Shortcut to the article's name.
     */
    val name get() = article.name
}

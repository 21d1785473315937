/*
 * Creates article rows for a RecyclerView from the row_article layout. Every article reports view
 * type 0, so the list has only one row kind.
 */
package pl.norririo.treespot.guideUi.article.list

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideUi.R

internal class ArticleViewHolderManager : ViewHolderManager<Article>() {


    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        layoutInflater: LayoutInflater
    ): BaseViewHolder<Article> {
        return ArticleViewHolder(
            layoutInflater.inflate(
                R.layout.row_article,
                parent,
                false
            )
        )
    }


    /**
     * A single constant type means createViewHolder never needs to branch on viewType.
     */
    override fun getType(item: Article, position: Int): Int = 0
}

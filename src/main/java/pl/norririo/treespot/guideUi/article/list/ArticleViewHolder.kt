/*
 * Binds an Article into a list row by filling its image and name views. Both managers in this
 * package create it, so their layouts must contain these ids.
 */
package pl.norririo.treespot.guideUi.article.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideModel.R
import pl.norririo.treespot.guideUi.item.loadItemImage
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

internal class ArticleViewHolder(itemView: View) : BaseViewHolder<Article>(itemView) {

    /**
     * Looked up once per holder, so later rebinds reuse the views.
     */
    private val photoView = itemView.findViewById<ImageView>(R.id.item_image)
    private val nameView = itemView.findViewById<TextView>(R.id.item_name)

    /**
     * The position is not used, and each bind overwrites the image and the name.
     */
    override fun bind(position: Int, entity: Article) {
        loadItemImage(entity, photoView)
        loadItemName(entity, nameView)
    }
}

/*
 * Binds one Event to a list row by filling the category icon, the item photo, the date text and
 * the name, in that order. Every view is looked up by id in itemView on each bind. The photo uses
 * AppConstants.noPhoto as its fallback and the configured photo size. The category and date steps
 * do nothing when their view is missing from the layout.
 */
package pl.norririo.treespot.componentEvent.list.recyclerView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.componentEvent.R
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.treespotCommon.baseItem.loadItemImage

class EventViewHolder(itemView: View) : BaseViewHolder<Event>(itemView) {

    override fun bind(
        position: Int,
        entity: Event
    ) {
        with(entity) {
            loadCategoryImage(itemView, this)
            // The label makes the holder the receiver of loadItemImage, not the Event brought in
            // by with.
            this@EventViewHolder.loadItemImage(
                entity,
                itemView.findViewById(R.id.item_image),
                AppConstants.noPhoto,
                ApplicationSettings.photoSize
            )
            loadStartDate(this)
            itemView.findViewById<TextView>(R.id.item_name).text = this.name
        }
    }

    private fun loadStartDate(event: Event) {
        itemView.findViewById<AppCompatTextView>(R.id.item_date)
            ?.text = event.createTimeString()
    }

    private fun loadCategoryImage(
        itemView: View,
        entity: Event
    ) {
        // Returns early when the layout has no category image view, so the load chain below never
        // touches a missing view.
        itemView.findViewById<ImageView>(R.id.item_category_image) ?: return
        entity.getCategoryPhoto(ImageSize.MEDIUM)
            .load(itemView.findViewById<ImageView>(R.id.item_category_image))
            .loadInto(itemView.findViewById(R.id.item_category_image))
    }
}

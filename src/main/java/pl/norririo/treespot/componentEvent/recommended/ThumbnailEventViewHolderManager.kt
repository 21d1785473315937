/*
 * Supplies recycler rows that show events in a thumbnail layout, reusing the shared event view
 * holder, with every item mapped to one view type.
 */
package pl.norririo.treespot.componentEvent.recommended

import android.view.LayoutInflater
import android.view.ViewGroup

import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.componentEvent.R
import pl.norririo.treespot.componentEvent.list.recyclerView.EventViewHolder
import pl.norririo.treespot.guideCommon.event.Event

internal class ThumbnailEventViewHolderManager() : ViewHolderManager<Event>() {

    /**
     * Always 0, so all rows share one layout and createViewHolder never needs to check viewType.
     */
    override fun getType(item: Event, position: Int) = 0

    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<Event> =
        EventViewHolder(inflater.inflate(R.layout.row_thumbnail_event, parent, false))
}

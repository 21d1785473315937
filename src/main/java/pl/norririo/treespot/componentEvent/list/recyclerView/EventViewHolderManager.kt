/*
 * Builds event rows for the list. Every event reports view type 0, and each holder wraps a newly
 * inflated row_event layout.
 */
package pl.norririo.treespot.componentEvent.list.recyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.componentEvent.R
import pl.norririo.treespot.guideCommon.event.Event

class EventViewHolderManager : ViewHolderManager<Event>() {

    override fun createViewHolder(
        viewType: Int, parent: ViewGroup, inflater: LayoutInflater
    ): BaseViewHolder<Event> {
        // attachToRoot is false, so the parent only supplies layout params and the row is not
        // added to it here.
        return EventViewHolder(inflater.inflate(R.layout.row_event, parent, false))
    }

    override fun getType(item: Event, position: Int): Int = 0
}

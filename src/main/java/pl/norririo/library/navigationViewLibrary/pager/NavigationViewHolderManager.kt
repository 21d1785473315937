/*
 * Creates one kind of page, a text view that fills its parent, and binds each command's spoken
 * sentence into it.
 */
package pl.norririo.library.navigationViewLibrary.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.navigationViewLibrary.generateTextToSpeech
import pl.norririo.library.navigationViewLibrary.viewData.NavigationCommand

// A page per command, saying it as it is spoken
class NavigationViewHolderManager : ViewHolderManager<NavigationCommand>() {

    /**
     * A single view type, since every page is the same text view.
     */
    override fun getType(item: NavigationCommand, position: Int) = 0

    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater) =
        object : BaseViewHolder<NavigationCommand>(TextView(parent.context).apply {
            // The page is built in code with no layout file, so the layout params are set here.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }) {
            // The cast holds because createViewHolder only wraps a TextView; the text uses the
            // item view's context resources.
            override fun bind(position: Int, entity: NavigationCommand) {
                (itemView as TextView).text = entity.nextCommand.generateTextToSpeech(itemView.context)
            }
        }
}

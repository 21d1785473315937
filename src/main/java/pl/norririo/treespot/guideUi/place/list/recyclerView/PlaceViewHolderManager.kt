/*
 * Gives the place list a single view type and creates PlaceViewHolder rows from the row_place
 * layout.
 */
package pl.norririo.treespot.guideUi.place.list.recyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideUi.R

class PlaceViewHolderManager : ViewHolderManager<Place>() {
    /**
     * Every place uses the same row layout, so the type is always 0.
     */
    override fun getType(item: Place, position: Int) = 0

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BaseViewHolder<Place> {
        // Passing false uses the parent only for layout params and leaves attaching to the list.
        val view = inflater.inflate(R.layout.row_place, parent, false)
        return PlaceViewHolder(view)
    }
}

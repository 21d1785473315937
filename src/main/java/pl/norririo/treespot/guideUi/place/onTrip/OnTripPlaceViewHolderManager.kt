/*
 * Sets up the Place list with one row kind: every place maps to view type 0, and each holder
 * inflates the on-trip place row and wraps it in a PlaceViewHolder.
 */
package pl.norririo.treespot.guideUi.place.onTrip

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolder

class OnTripPlaceViewHolderManager : ViewHolderManager<Place>() {
    /**
     * Every place returns the same type, so createViewHolder never branches on viewType.
     */
    override fun getType(item: Place, position: Int): Int {
        return 0
    }

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BaseViewHolder<Place> {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        val view =
            inflater.inflate(R.layout.row_place_on_trip, parent, false)
        return PlaceViewHolder(view)
    }
}

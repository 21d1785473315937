/*
 * Builds thumbnail rows for trips: every trip reports view type 0, so there is one kind of row,
 * and each row is inflated from the thumbnail layout without attaching it to the parent, then
 * wrapped in the same holder the trip list uses.
 */
package pl.norririo.treespot.guideUi.trip.recommended

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideUi.trip.list.TripViewHolder

class ThumbnailTripViewHolderManager : ViewHolderManager<Trip>() {

    override fun getType(item: Trip, position: Int): Int = 0

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BaseViewHolder<Trip> {
        val view = inflater.inflate(R.layout.row_thumbnail_trip, parent, false)
        return TripViewHolder(view)
    }
}

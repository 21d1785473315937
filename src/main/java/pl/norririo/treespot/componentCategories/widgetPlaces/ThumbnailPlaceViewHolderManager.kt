/*
 * Supplies the place list with thumbnail rows. It reports one view type for every place and
 * inflates row_thumbnail_place into a ThumbnailPlaceViewHolder.
 */
package pl.norririo.treespot.componentCategories.widgetPlaces

import android.view.LayoutInflater
import android.view.ViewGroup

import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.componentCategories.R
import pl.norririo.treespot.guideCommon.place.Place

class ThumbnailPlaceViewHolderManager : ViewHolderManager<Place>() {

    override fun getType(item: Place, position: Int): Int {
        return 0
    }

    /**
     * The viewType is not read, because getType always returns 0. With attachToRoot false, the
     * RecyclerView adds the row itself.
     */
    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<Place> {
        return ThumbnailPlaceViewHolder(inflater.inflate(R.layout.row_thumbnail_place, parent, false))
    }
}

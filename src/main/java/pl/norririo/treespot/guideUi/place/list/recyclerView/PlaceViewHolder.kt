/*
 * Fills one row of the place list with the category icon, address, photo, name and distance from
 * the last cached device location. The location, address and category-icon views are nullable
 * lookups, so the same holder works with layouts that lack them. Each loader returns early when
 * its view is absent.
 */
package pl.norririo.treespot.guideUi.place.list.recyclerView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonUi.LocationView
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideUi.item.loadItemImage
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

class PlaceViewHolder(itemView: View) : BaseViewHolder<Place>(itemView) {
    private val itemImage = itemView.findViewById<ImageView>(R.id.item_image)
    private val itemName = itemView.findViewById<TextView>(R.id.item_name)
    private val locationView: LocationView? = itemView.findViewById(R.id.item_location_info)
    private val itemAddress: TextView? = itemView.findViewById(R.id.item_address)
    private val itemCategoryImage: ImageView? = itemView.findViewById(R.id.item_category_image)

    override fun bind(position: Int, entity: Place) {
        loadCategoryImage(entity)
        loadAddress(entity.address)
        loadItemImage(entity, itemImage)
        loadItemName(entity, itemName)
        // Uses the cached location instead of requesting a new fix, so bind stays non-suspending.
        // Any state other than Success gives a null distance, which is still passed to the
        // location view.
        val distanceUnit = getLastCachedLocation().let { state ->
            (state as? LocationState.Success)
                ?.location
                ?.toLatLngAlt()
        }?.distanceToPoint(entity.position)


        locationView?.setDistance(distanceUnit)
    }

    private fun loadAddress(address: String) {
        itemAddress ?: return
        itemAddress.text = address
        // Visibility is set both ways because a recycled row may have been hidden by an earlier
        // bind with an empty address.
        if (address.isEmpty()) {
            hideView(itemAddress)
        } else {
            showView(itemAddress)
        }
    }

    private fun loadCategoryImage(
        entity: Place
    ) {
        itemCategoryImage ?: return
        // The photo request receives the target view both when loading and when drawing.
        entity.getCategoryPhoto(ImageSize.MEDIUM)
            .load(itemCategoryImage)
            .loadInto(itemCategoryImage)
    }

}

/*
 * Binds one place to a thumbnail row: image, name, optional address, optional category icon, and
 * the distance from the last cached device location. The address, location and category views are
 * looked up as nullable, so one holder works with layouts that leave them out. Each helper returns
 * early when its view is absent.
 */
package pl.norririo.treespot.componentCategories.widgetPlaces

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.commonUi.LocationView
import pl.norririo.treespot.componentCategories.R
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.treespotCommon.baseItem.loadItemImage
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

class ThumbnailPlaceViewHolder(itemView: View) : BaseViewHolder<Place>(itemView) {

    private val itemImage = itemView.findViewById<ImageView>(R.id.item_image)
    private val itemName = itemView.findViewById<TextView>(R.id.item_name)

    /**
     * These three views are nullable. Where the layout has none, the matching step in bind is
     * skipped.
     */
    private val locationView = itemView.findViewById<LocationView?>(R.id.item_location_info)
    private val itemAddress = itemView.findViewById<TextView?>(R.id.item_address)
    private val itemCategoryImage = itemView.findViewById<ImageView?>(R.id.item_category_image)


    /**
     * The category icon and address are set before the item image and name. The distance is
     * computed last, from a location already cached, so binding does not wait for a new fix.
     */
    override fun bind(position: Int, entity: Place) {
        loadCategoryImage(entity)
        loadAddress(entity.address)
        loadItemImage(
            entity,
            itemImage,
            AppConstants.noPhoto,
            ApplicationSettings.photoSize
        )
        loadItemName(entity, itemName)

        // The location is used only when the cached state is LocationState.Success with a non-null
        // location. In every other case, such as a failure or no fix yet, distance stays null and
        // setDistance receives null.
        val distance = lastCachedLocation.let {
            (it as? LocationState.Success)?.location?.run {
                toLatLngAlt()
            }
        }.run { this?.distanceToPoint(entity.position) }

        locationView?.setDistance(distance)
    }

    /**
     * The text is assigned even when it is empty, and the view is then hidden. A recycled row
     * therefore never keeps the previous place's address or visibility.
     */
    private fun loadAddress(address: String) {
        itemAddress ?: return
        itemAddress.text = address
        with(itemAddress) {
            if (address.isEmpty()) {
                hideView()
            } else {
                showView()
            }
        }
    }

    /**
     * The category photo is requested in MEDIUM size, and the same ImageView is passed to both
     * load and loadInto.
     */
    private fun loadCategoryImage(entity: Place) {
        itemCategoryImage ?: return
        entity.getCategoryPhoto(ImageSize.MEDIUM).load(itemCategoryImage).loadInto(itemCategoryImage)
    }

}

/*
 * Binds a Trip into a list row: category icon, main image, name, optional length and duration
 * labels, and distance from the device's last cached location. All views are looked up once when
 * the holder is built and reused on every bind.
 */
package pl.norririo.treespot.guideUi.trip.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonUi.LocationView
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideUi.item.loadItemImage
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

class TripViewHolder(itemView: View) : BaseViewHolder<Trip>(itemView) {

    private val itemImage = itemView.findViewById<ImageView>(R.id.item_image)

    private val itemName = itemView.findViewById<TextView>(R.id.item_name)

    /**
     * The location and category views are null-checked at use, so a row layout without those ids
     * still binds.
     */
    private val locationView = itemView.findViewById<LocationView>(R.id.item_location_info)
    private val itemCategoryImage = itemView.findViewById<ImageView>(R.id.item_category_image)
    private val tripLength = itemView.findViewById<TextView>(R.id.trip_length)
    private val tripDuration = itemView.findViewById<TextView>(R.id.trip_duration)

    override fun bind(position: Int, entity: Trip) {
        loadCategoryImage(entity)
        loadTripAttributes(entity)
        loadItemImage(entity, itemImage)
        loadItemName(entity, itemName)
        // Distance is computed only when the cached state is Success; any other state or a null
        // location passes null to setDistance.
        val distance =
            (getLastCachedLocation() as? LocationState.Success)?.location?.toLatLngAlt()
                ?.distanceToPoint(entity.position)
        locationView?.setDistance(distance)
    }

    private fun loadTripAttributes(entity: Trip) {
        // Zero or negative lengths hide the label, and the else branch hides it again on recycled
        // rows that showed one before.
        if (entity.distance.inMeters > 0) {
            tripLength.text = entity.distance.toStringKmMetres()
            showView(tripLength)
        } else hideView(tripLength)

        // Whole seconds are compared, so a 500 ms duration counts as 0 and the label is hidden.
        if (entity.duration.inWholeSeconds > 0) {
            tripDuration.text = entity.duration.toStringMinute()
            showView(tripDuration)
        } else hideView(tripDuration)
    }

    private fun loadCategoryImage(entity: Trip) {
        // Returns early when the layout lacks the category image view.
        val imageView = itemCategoryImage ?: return
        entity.getCategoryPhoto(ImageSize.MEDIUM).load(imageView).loadInto(imageView)
    }
}

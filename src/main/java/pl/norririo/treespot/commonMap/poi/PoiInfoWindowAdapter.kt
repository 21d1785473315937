/*
 * Builds the info window for a tapped map point. One inflated row view is reused for every marker
 * and filled with the item's photo and name. URL and file photos are loaded through base-class
 * helpers that are given the marker.
 */
package pl.norririo.treespot.commonMap.poi

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.model.Marker
import library.admistad.pl.map_library.Clustering.AbstractClusterInfoAdapter
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.commonMap.R
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

class PoiInfoWindowAdapter(context: Context) : AbstractClusterInfoAdapter<Poi>(context) {

    /**
     * Inflated on first use and kept for the adapter's lifetime, so each call overwrites the
     * previous item's image and name.
     */
    private var view: View? = null

    override fun getInfoWindow(marker: Marker, item: Poi?): View {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.simple_info_window_row, null)
        }
        val view = view!!
        // With a null item the view is returned as is, still showing whatever the last item set.
        if (item != null) {
            when (val photo = item.item.getPhoto(ImageSize.MEDIUM, AppConstants.noPhoto)) {
                is Photo.Url -> {
                    val imageView = view.findViewById<ImageView>(R.id.item_image)
                    loadImageFromUrl(photo.url, imageView, marker)
                }
                is Photo.File -> {
                    val imageView = view.findViewById<ImageView>(R.id.item_image)
                    loadImageFromFile(photo.file, imageView, marker)
                }
                is Photo.Resource -> {
                    view.findViewById<ImageView>(R.id.item_image).setImageResource(photo.resource)
                }
            }

            val itemName = view.findViewById<TextView>(R.id.item_name)
            itemName.text = item.item.name
        }
        return view
    }

    override fun getInfoContents(marker: Marker, itemFromMarker: Poi?): Nothing? {
        return null
    }

}

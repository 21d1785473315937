/*
 * Renders the info window for an IndexedPoi marker on the trip map, filling one reused layout with
 * the poi's medium photo URL and its name. The contents variant returns null; only getInfoWindow
 * builds a view.
 */
package pl.norririo.treespot.guideUi.trip.detail.map

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.Marker
import library.admistad.pl.map_library.Clustering.AbstractClusterInfoAdapter
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideModel.R
import pl.norririo.treespot.guideModel.trip.detail.map.IndexedPoi

class TripPoiInfoWindowAdapter(
    context: Context
) : AbstractClusterInfoAdapter<IndexedPoi>(
    context
) {
    override fun getInfoContents(
        marker: Marker,
        itemFromMarker: IndexedPoi?
    ): Nothing? = null

    /**
     * Inflated on first request and then reused, so each call overwrites the previous marker's
     * image and name; with a null item the view keeps whatever the last item wrote.
     */
    private var view: View? = null

    override fun getInfoWindow(marker: Marker, item: IndexedPoi?): View? {
        if (view == null) {
            // A null parent is passed because the window is not attached to any container here.
            view = layoutInflater.inflate(
                R.layout.simple_info_window_row,
                null
            )
        }
        val view = view!!
        if (item != null) {
            // Only a Url photo yields a link; a Resource result, including the no_photo fallback
            // passed in, turns into an empty string before loadImageFromUrl is called.
            val url =
                (item.item.getPhoto(
                    ImageSize.MEDIUM,
                    Photo.Resource(
                        R.drawable.no_photo
                    )
                ) as? Photo.Url)?.url
                    ?: ""
            loadImageFromUrl(url, view.findViewById(R.id.item_image), marker)
            val itemNameTextView = view.findViewById<TextView>(R.id.item_name)
            itemNameTextView.text = item.item.name
        }
        return view
    }
}

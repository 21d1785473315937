/*
 * Adapts GoogleMap's info-window callbacks to typed ones: each marker's tag is cast to the item
 * type and passed along, so a marker without a tag gets null. Subclasses build the window views
 * and may fill images through Glide. The map draws an info window as a snapshot, so a freshly
 * loaded image only appears when the marker is asked to show its window again.
 */
package library.admistad.pl.map_library.Clustering

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import java.io.File

// The info window of a PoiCreator's marker, given the item the marker shows (null for other markers).
abstract class AbstractClusterInfoAdapter<T : ClusterItem>(private val context: Context) : GoogleMap.InfoWindowAdapter {

    protected val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    abstract fun getInfoWindow(marker: Marker, item: T?): View?

    abstract fun getInfoContents(marker: Marker, item: T?): View?

    @Suppress("UNCHECKED_CAST")
    override fun getInfoWindow(marker: Marker): View? = getInfoWindow(marker, marker.tag as? T)

    @Suppress("UNCHECKED_CAST")
    override fun getInfoContents(marker: Marker): View? = getInfoContents(marker, marker.tag as? T)

    fun loadImageFromUrl(url: String, imageView: ImageView, marker: Marker) =
        load(Glide.with(context).load(url), imageView, marker)

    fun loadImageFromFile(file: File, imageView: ImageView, marker: Marker) =
        load(Glide.with(context).load(file), imageView, marker)

    // Shows the image, and the marker's info window again once a not yet cached image arrives.
    private fun load(request: RequestBuilder<Drawable>, imageView: ImageView, marker: Marker) {
        request.listener(object : RequestListener<Drawable> {
            // Returning false, here and in onResourceReady, lets Glide still set the result on the
            // ImageView itself.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirst: Boolean) = false

            override fun onResourceReady(
                resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirst: Boolean
            ): Boolean {
                // An image from the memory cache was ready while the window was being built; any
                // other source arrives after the window was drawn without it, so an open window is
                // shown again to redraw it with the image.
                if (dataSource != DataSource.MEMORY_CACHE && marker.isInfoWindowShown) marker.showInfoWindow()
                return false
            }
        }).into(imageView)
    }
}

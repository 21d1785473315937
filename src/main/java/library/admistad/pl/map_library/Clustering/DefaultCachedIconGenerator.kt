/*
 * Builds Google Maps marker icons from an IconStyle and keeps them so each one is drawn only once.
 * Item icons are stored by getClusterItemKey and cluster icons by item count. setIconStyle swaps
 * the style and empties both caches, so icons asked for later are redrawn in the new colours. The
 * style and both maps are only touched while holding the instance lock, so any thread may ask for
 * icons.
 */
package library.admistad.pl.map_library.Clustering

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

// Marker icons: an item's own (loaded once per key, may block: call off the main thread), else a plain circle;
// a cluster's is a circle with its number of items.
open class DefaultCachedIconGenerator<T : ClusterItem>(context: Context) {

    private var iconStyle = IconStyle.Builder(context).build()
    private val itemIcons = HashMap<Int, BitmapDescriptor>()
    private val clusterIcons = HashMap<Int, BitmapDescriptor>()

    fun setIconStyle(style: IconStyle) = synchronized(this) {
        iconStyle = style
        itemIcons.clear()
        clusterIcons.clear()
    }

    // The item's own icon, or null for the plain one.
    open fun getCachedClusterItemIcon(clusterItem: T): Bitmap? = null

    // Items with the same key share an icon.
    open fun getClusterItemKey(clusterItem: T): Int = clusterItem.hashCode()

    fun getItemIcon(item: T): BitmapDescriptor {
        val key = getClusterItemKey(item)
        // The lock is held only for the lookup, and the bitmap is built outside it, so a slow
        // getCachedClusterItemIcon does not hold up other callers. If two threads miss at once,
        // both build an icon, getOrPut keeps whichever was stored first, and both return that one.
        synchronized(this) { itemIcons[key] }?.let { return it }
        val icon = BitmapDescriptorFactory.fromBitmap(getCachedClusterItemIcon(item) ?: circle(ITEM_DP, null))
        return synchronized(this) { itemIcons.getOrPut(key) { icon } }
    }

    fun getClusterIcon(size: Int): BitmapDescriptor = synchronized(this) {
        // Built under the lock; for example, size 12 draws a 40dp circle labelled "12", and later
        // calls with 12 reuse it.
        clusterIcons.getOrPut(size) { BitmapDescriptorFactory.fromBitmap(circle(CLUSTER_DP, size.toString())) }
    }

    private fun circle(diameterDp: Int, text: String?): Bitmap {
        val style = synchronized(this) { iconStyle }
        // Dp values become pixels through the style's density; at density 2 a cluster is 80px
        // across with a 4px ring, drawn as a stroke-coloured disc with a background disc 4px
        // smaller on top.
        val size = (diameterDp * style.density).toInt()
        val stroke = STROKE_DP * style.density
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = style.clusterStrokeColor }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.color = style.clusterBackgroundColor
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - stroke, paint)
        if (text != null) {
            paint.color = style.clusterTextColor
            paint.textSize = size / 2.5f
            paint.textAlign = Paint.Align.CENTER
            // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // until the glyphs sit centred on the circle; at 80px the text size is 32px.
            canvas.drawText(text, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        }
        return bitmap
    }

    private companion object {
        const val ITEM_DP = 16
        const val CLUSTER_DP = 40
        const val STROKE_DP = 2
    }
}

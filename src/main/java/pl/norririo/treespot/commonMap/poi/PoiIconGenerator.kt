/*
 * Supplies cached marker icons for a clustered map. Clusters are drawn with a white background and
 * stroke and black count text. Single points get the marker image for their category.
 */
package pl.norririo.treespot.commonMap.poi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.bumptech.glide.load.engine.GlideException
import library.admistad.pl.map_library.Clustering.DefaultCachedIconGenerator
import library.admistad.pl.map_library.Clustering.IconStyle
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

class PoiIconGenerator(context: Context) : DefaultCachedIconGenerator<Poi>(context) {

    init {
        val style = IconStyle.Builder(context)
          .setClusterBackgroundColor(Color.WHITE)
          .setClusterStrokeColor(Color.WHITE)
          .setClusterTextColor(Color.BLACK)
          .build()

        setIconStyle(style)
    }

    override fun getCachedClusterItemIcon(clusterItem: Poi): Bitmap? {
        // Any GlideException becomes a null icon instead of propagating out of icon generation.
        return try {
            TreespotApplication.imageManager.loadCategoryMarker(clusterItem.item.categoryId)
        } catch (e: GlideException) {
            null
        }
    }

    /**
     * The item's raw id is the cache key, so points with equal ids share one cached icon.
     */
    override fun getClusterItemKey(clusterItem: Poi):Int {
        return clusterItem.item.id.rawValue
    }

}

/*
 * Supplies marker bitmaps for IndexedPoi cluster items, loading each one's category marker through
 * the application image manager and giving the clustering cache a key from the item's raw id.
 */
package pl.norririo.treespot.guideModel.trip.detail.map

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.engine.GlideException

import library.admistad.pl.map_library.Clustering.DefaultCachedIconGenerator

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

class TripPoiIconGenerator(private val context: Context) :
    DefaultCachedIconGenerator<IndexedPoi>(context) {

    override fun getCachedClusterItemIcon(clusterItem: IndexedPoi): Bitmap? {
        return try {
            TreespotApplication.imageManager.loadCategoryMarker(clusterItem.item.categoryId)
        } catch (error: GlideException) {
            null
        }
    }

    override fun getClusterItemKey(clusterItem: IndexedPoi): Int {
        // Items with the same raw id get the same cache key.
        return clusterItem.item.id.rawValue
    }
}

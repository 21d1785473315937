/*
 * Lists the map-marker URL of each category id that categoryIds reads from the guide database, so
 * the markers can be saved for offline use.
 */
package pl.norririo.framework.guide.settings.offlineDataProviders.photo

import android.app.Application
import pl.norririo.framework.core_treespot_framework.settings.offlineData.photo.PhotoDataProvider
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.guideCommon.category.Category

/** The map markers of all the guide's categories. */
class CategoryMarkersDataProvider(context: Application) : PhotoDataProvider {

    /**
     * Each id yields exactly one URL, so no categories means an empty list.
     */
    override suspend fun getPhotoUrls(): List<String> = categoryIds().map { (Category.markerPhoto(it) as Photo.Url).url }
}

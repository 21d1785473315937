/*
 * Collects the medium-size image URLs of the items that the multimedia repository returns, so the
 * gallery can be saved for offline use.
 */
package pl.norririo.framework.guide.settings.offlineDataProviders.photo

import android.app.Application
import pl.norririo.framework.core_treespot_framework.settings.offlineData.photo.PhotoDataProvider
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository

/** The items' gallery photos, in the size the detail screens show them. */
class TreespotPhotosDataProvider(
    context: Application,
    private val itemMultimediaRepository: ItemMultimediaRepository
) : PhotoDataProvider {

    /**
     * getPhoto may give a Photo that is not a Photo.Url. filterIsInstance drops those, so the list
     * can be shorter than getImages.
     */
    override suspend fun getPhotoUrls(): List<String> =
        itemMultimediaRepository.getImages().map { it.getPhoto(ImageSize.MEDIUM) }.filterIsInstance<Photo.Url>().map { it.url }
}

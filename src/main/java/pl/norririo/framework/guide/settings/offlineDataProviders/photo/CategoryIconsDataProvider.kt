package pl.norririo.framework.guide.settings.offlineDataProviders.photo

import android.app.Application
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_treespot_framework.settings.offlineData.photo.PhotoDataProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.category.Category

/** The icons of all the guide's categories, in the sizes the category lists and filters show them. */
class CategoryIconsDataProvider(context: Application) : PhotoDataProvider {

    override suspend fun getPhotoUrls(): List<String> = categoryIds().flatMap { id ->
        listOf(ImageSize.MEDIUM, ImageSize.LARGE).map { (Category.iconPhoto(id, it) as Photo.Url).url }
    }
}

/** The ids of all the categories of the guide database in use. */
internal suspend fun categoryIds(): List<Int> = withContext(DispatcherProvider.IO) {
    TreespotDatabaseManager.database.rawQuery("SELECT id FROM category", null).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getInt(0) else null }.toList()
    }
}

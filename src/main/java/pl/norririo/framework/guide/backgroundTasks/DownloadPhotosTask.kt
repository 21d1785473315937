package pl.norririo.framework.guide.backgroundTasks

import com.bumptech.glide.Glide
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.settings.offlineData.photo.PhotoDataProvider

/**
 * Fetches every photo [photos] lists into Glide's disk cache, where the offline photos card counts them and its
 * delete clears them.
 */
class DownloadPhotosTask(private val photos: PhotoDataProvider) : BackgroundTask {

    override val serviceTask = GuideTaskProvider.DOWNLOAD_PHOTOS_TASK

    override suspend fun run(reportProgress: (Int) -> Unit) = withContext(DispatcherProvider.IO) {
        val urls = photos.getPhotoUrls()
        urls.forEachIndexed { index, url ->
            Glide.with(Core.appContext).downloadOnly().load(url).submit().get()
            reportProgress((index + 1) * 100 / urls.size)
        }
    }
}

/*
 * Merges the photo URLs of every provider, without duplicates, and counts how many of them Glide
 * already holds in its disk cache, with their size in megabytes. Each URL is looked up in the
 * cache only, never on the network, and blocks, so the lookups run on the IO dispatcher.
 */
package pl.norririo.framework.core_treespot_framework.settings.offlineData.photo

import android.app.Application
import com.bumptech.glide.Glide
import java.io.File
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineDataProvider
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineFiles

/** The photos of all [providers]: those of them that are in Glide's disk cache are kept offline. */
class OfflinePhotoDataProvider(
    private val context: Application,
    private val providers: List<PhotoDataProvider>
) : OfflineDataProvider, PhotoDataProvider {

    /**
     * distinct makes a photo listed by two providers count once.
     */
    override suspend fun getPhotoUrls(): List<String> = providers.flatMap { it.getPhotoUrls() }.distinct()

    override suspend fun getOfflineFiles(): OfflineFiles = withContext(DispatcherProvider.IO) {
        val urls = getPhotoUrls()
        // Only photos found in the cache give a file.
        val cached = urls.mapNotNull(::getCachedFile)
        // For example, 3 of 5 photos cached, taking 1,572,864 bytes in all, give OfflineFiles(3,
        // 5, 1.5).
        OfflineFiles(cached.size, urls.size, cached.sumOf { it.length() } / BYTES_IN_MB)
    }

    /**
     * onlyRetrieveFromCache(true) makes a miss fail instead of downloading, and get() blocks until
     * the lookup ends.
     */
    private fun getCachedFile(url: String): File? = Glide.with(context).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().let { target ->
        try {
            target.get()
        } catch (e: ExecutionException) {
            // A cache miss arrives as an ExecutionException and counts as not kept.
            null
        } finally {
            // Releases the request whether or not the file was found.
            Glide.with(context).clear(target)
        }
    }

    private companion object {
        const val BYTES_IN_MB = 1024f * 1024f
    }
}

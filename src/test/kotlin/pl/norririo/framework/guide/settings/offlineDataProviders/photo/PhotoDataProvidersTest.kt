/*
 * Checks that the offline photo provider totals the photos of its three sub-providers and counts
 * how many sit in Glide's cache. The guide is served locally and opened in Polish. The count
 * starts at 0 of 30, then becomes 1 of 30 with a non-zero size once one photo has been fetched
 * through Glide.
 */
package pl.norririo.framework.guide.settings.offlineDataProviders.photo

import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.settings.offlineData.photo.OfflinePhotoDataProvider
import pl.norririo.stubs.GuideServer
import pl.norririo.treespot.guideRepository.SqlItemMultimediaRepository
import pl.norririo.treespot.guideRepository.openSampleGuide
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class PhotoDataProvidersTest {

    @Test
    fun countsThePhotosInGlidesCacheOfAllTheGuidesPhotos() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val server = GuideServer(0, File("stubs/sample-data.sql")).apply { start() }
        val baseUrl = "http://127.0.0.1:${server.port}/"
        // The property is set before the guide is opened and the providers are built, so the URLs
        // they list match the one downloaded below.
        System.setProperty(TreespotApplication.BASE_URL_PROPERTY, baseUrl)
        try {
            openSampleGuide("pl")
            val provider = OfflinePhotoDataProvider(
                app,
                listOf(
                    TreespotPhotosDataProvider(app, SqlItemMultimediaRepository()),
                    CategoryIconsDataProvider(app),
                    CategoryMarkersDataProvider(app)
                )
            )
            // 3 gallery photos in Polish, 9 categories with an icon in two sizes and a marker
            assertEquals(0 to 30, provider.getOfflineFiles().let { it.cachedFiles to it.totalFiles })

            // submit().get() blocks until the download ends and must not run on the main thread,
            // so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                // downloadOnly stores the file in Glide's cache without decoding it into an image.
                Glide.with(app).downloadOnly().load("${baseUrl}media/medium/church.jpg").submit().get()
            }
            val files = provider.getOfflineFiles()
            assertEquals(1 to 30, files.cachedFiles to files.totalFiles)
            assertTrue(files.sizeMB > 0)
        } finally {
            System.clearProperty(TreespotApplication.BASE_URL_PROPERTY)
            server.stop()
        }
    }
}

package pl.norririo.framework.guide.backgroundTasks

import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.framework.core_treespot_framework.file.TreespotFileSettings
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineFiles
import pl.norririo.framework.core_treespot_framework.tasks.TreespotTaskConstants
import pl.norririo.framework.guide.settings.offlineDataProviders.OfflineMapDataProvider
import pl.norririo.stubs.GuideServer
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsComponent
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class DownloadMapTaskTest {

    @Test
    fun downloadsTheAreasTilesIntoTheMapFolder() = runBlocking {
        TreespotApplication.application = object : TreespotApplication("") {
            override val appFileSettings = TreespotFileSettings
            override val appSettings = ApplicationSettings
            init { attachBaseContext(RuntimeEnvironment.getApplication()) }
        }
        val server = GuideServer(0, File("stubs/sample-data.sql")).apply { start() }
        System.setProperty(TreespotApplication.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port}/")
        try {
            // As the map area screen asks the service: the area; the zooms (7 to 14) are the settings'
            val task = SettingsComponent.getBackgroundTasks(Bundle().apply {
                putParcelable("offlineMapsBounds", LatLngBounds(LatLng(50.19, 19.26), LatLng(50.21, 19.30)))
                putServiceTask(TreespotTaskConstants.DOWNLOAD_MAP_TASK)
            }).single()
            assertEquals(TreespotTaskConstants.DOWNLOAD_MAP_TASK, task.serviceTask)
            val progress = mutableListOf<Int>()
            task.run { progress += it }

            val folder = TreespotApplication.fileSettings.getFileProvider(FileType.MAP).directory
            val tiles = folder.walk().filter { it.isFile }.map { it.relativeTo(folder).path }.toList()
            // One tile at zooms 7 to 12, 2 x 2 at 13, 3 x 3 at 14
            assertEquals(listOf(1, 1, 1, 1, 1, 1, 4, 9), (7..14).map { zoom -> tiles.count { it.startsWith("$zoom/") } })
            assertTrue("7/70/43.png" in tiles && "14/9070/5543.png" in tiles)
            assertEquals(100, progress.last())
            val size = tiles.sumOf { File(folder, it).length() } / 1048576f
            assertEquals(OfflineFiles(19, 19, size), OfflineMapDataProvider().getOfflineFiles())
        } finally {
            System.clearProperty(TreespotApplication.BASE_URL_PROPERTY)
            server.stop()
        }
    }
}

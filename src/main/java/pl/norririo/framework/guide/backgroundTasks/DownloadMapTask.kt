/*
 * run() first lists every tile path for each zoom, then fetches the missing ones in that order,
 * reporting percent done after each tile, fetched or skipped. download() writes to a .download
 * file and renames it into place. An HTTP error or a failed rename throws and stops the remaining
 * tiles.
 */
package pl.norririo.framework.guide.backgroundTasks

import android.os.Bundle
import com.google.android.gms.maps.model.LatLngBounds
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.framework.core_treespot_framework.map.MapAreaUtils
import pl.norririo.framework.core_treespot_framework.tasks.TreespotTaskConstants
import pl.norririo.library.file_manager_library.utils.HttpRequest

/**
 * Downloads the guide server's map tiles (tiles/{z}/{x}/{y}.png) covering the bundle's "offlineMapsBounds" at zooms
 * "minOfflineMapsZoom".."maxOfflineMapsZoom" into the offline map folder, as {z}/{x}/{y}.png; tiles already there are kept.
 */
class DownloadMapTask(bundle: Bundle) : BackgroundTask {

    override val serviceTask = TreespotTaskConstants.DOWNLOAD_MAP_TASK

    /**
     * Construction throws when the bounds are missing or a zoom isn't an Int.
     */
    private val bounds = bundle.getParcelable<LatLngBounds>("offlineMapsBounds")!!
    private val minZoom = bundle.getSerializable("minOfflineMapsZoom") as Int
    private val maxZoom = bundle.getSerializable("maxOfflineMapsZoom") as Int

    override suspend fun run(reportProgress: (Int) -> Unit) = withContext(DispatcherProvider.IO) {
        val directory = TreespotApplication.fileSettings.getFileProvider(FileType.MAP).directory
        // If minZoom is above maxZoom the range is empty, so there are no tiles and no progress is
        // reported.
        val tiles = (minZoom..maxZoom).flatMap { zoom ->
            val columns = MapAreaUtils.tileX(bounds.southwest.longitude, zoom)..MapAreaUtils.tileX(bounds.northeast.longitude, zoom)
            // As in TileProjection, y grows southward, so the north edge gives the first row.
            val rows = MapAreaUtils.tileY(bounds.northeast.latitude, zoom)..MapAreaUtils.tileY(bounds.southwest.latitude, zoom)
            columns.flatMap { x -> rows.map { y -> "$zoom/$x/$y.png" } }
        }
        tiles.forEachIndexed { index, tile ->
            val file = File(directory, tile)
            if (!file.exists()) download(URL(URL(TreespotApplication.baseUrl), "tiles/$tile"), file)
            // The percentage uses integer division: 3 tiles report 33, 66, then 100.
            reportProgress((index + 1) * 100 / tiles.size)
        }
    }

    // Through a temporary file, so that a broken download leaves no tile behind
    private fun download(url: URL, file: File) {
        val request = HttpRequest.get(url)
        if (!request.ok()) throw IOException("$url: HTTP ${request.code()}")
        // The part file sits beside its tile; mkdirs creates the {z}/{x} folders on first use.
        val part = File(file.path + ".download").apply { parentFile?.mkdirs() }
        request.receive(part)
        // check throws IllegalStateException when the rename fails.
        check(part.renameTo(file))
    }
}

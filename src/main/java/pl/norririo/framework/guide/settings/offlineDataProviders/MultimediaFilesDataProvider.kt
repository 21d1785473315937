/*
 * Asks the repository for every file name of the type. Then, on the IO dispatcher, it counts the
 * names present as regular files in the folder and sums their sizes.
 */
package pl.norririo.framework.guide.settings.offlineDataProviders

import java.io.File
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineDataProvider
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineFiles
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository

/** The guide's multimedia files of [type]: those kept (by their server name) in the [fileType] folder, of all there are. */
abstract class MultimediaFilesDataProvider(
    private val itemMultimediaRepository: ItemMultimediaRepository,
    private val type: MultimediaType,
    private val fileType: FileType,
) : OfflineDataProvider {

    override suspend fun getOfflineFiles(): OfflineFiles {
        val files = itemMultimediaRepository.getFiles(type)
        return withContext(DispatcherProvider.IO) {
            val directory = TreespotApplication.fileSettings.getFileProvider(fileType).directory
            // isFile drops names that are missing or that name a directory.
            val cached = files.map { File(directory, it) }.filter { it.isFile }
            // For example, two kept files of 1,048,576 and 524,288 bytes, out of five names, give
            // OfflineFiles(2, 5, 1.5).
            OfflineFiles(cached.size, files.size, cached.sumOf { it.length() } / BYTES_IN_MB)
        }
    }
}

/**
 * Binary megabytes: 1,048,576 bytes each.
 */
internal const val BYTES_IN_MB = 1024f * 1024f

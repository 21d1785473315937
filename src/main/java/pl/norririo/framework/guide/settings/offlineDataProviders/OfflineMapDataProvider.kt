package pl.norririo.framework.guide.settings.offlineDataProviders

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineDataProvider
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineFiles

/** The offline map tiles downloaded so far (DownloadMapTask): all of them are kept, whatever area the user chose. */
class OfflineMapDataProvider : OfflineDataProvider {

    override suspend fun getOfflineFiles(): OfflineFiles = withContext(DispatcherProvider.IO) {
        val tiles = TreespotApplication.fileSettings.getFileProvider(FileType.MAP).directory.walk().filter { it.isFile }.toList()
        OfflineFiles(tiles.size, tiles.size, tiles.sumOf { it.length() } / BYTES_IN_MB)
    }
}

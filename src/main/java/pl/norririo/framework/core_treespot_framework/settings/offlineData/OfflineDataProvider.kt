package pl.norririo.framework.core_treespot_framework.settings.offlineData

/** Counts the files of one kind of offline data. */
interface OfflineDataProvider {
    suspend fun getOfflineFiles(): OfflineFiles
}

/** [cachedFiles] of the [totalFiles] there are are kept on the device, taking [sizeMB]. */
data class OfflineFiles(val cachedFiles: Int, val totalFiles: Int, val sizeMB: Float)

package pl.norririo.framework.core_treespot_framework.settings.offlineData.photo

/** The addresses of one set of photos (item photos, category icons...) that can be kept for use offline. */
interface PhotoDataProvider {
    suspend fun getPhotoUrls(): List<String>
}

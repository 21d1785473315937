package pl.norririo.treespot.guideCommon.multimedia

interface ItemMultimediaRepository {
    // Every item's images (for the offline photos), described in the current language
    suspend fun getImages(): List<ItemMultimedia.ScaledPhoto.Image>
}

package pl.norririo.treespot.guideCommon.multimedia

import pl.norririo.framework.core_database.types.MultimediaType

interface ItemMultimediaRepository {
    // Every item's images (for the offline photos), described in the current language
    suspend fun getImages(): List<ItemMultimedia.ScaledPhoto.Image>

    // The files of every item's multimedia of [type] in the current language (for the offline audio and panoramas)
    suspend fun getFiles(type: MultimediaType): List<String>
}

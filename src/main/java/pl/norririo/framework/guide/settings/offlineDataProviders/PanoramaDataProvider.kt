package pl.norririo.framework.guide.settings.offlineDataProviders

import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository

/** The 3D panoramas kept for use offline. */
class PanoramaDataProvider(itemMultimediaRepository: ItemMultimediaRepository) :
    MultimediaFilesDataProvider(itemMultimediaRepository, MultimediaType.PANORAMA, FileType.PANORAMA)

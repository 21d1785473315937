package pl.norririo.framework.guide.settings.offlineDataProviders

import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository

/** The audio guide's recordings kept for use offline. */
class AudioDataProvider(itemMultimediaRepository: ItemMultimediaRepository) :
    MultimediaFilesDataProvider(itemMultimediaRepository, MultimediaType.AUDIO, FileType.AUDIO)

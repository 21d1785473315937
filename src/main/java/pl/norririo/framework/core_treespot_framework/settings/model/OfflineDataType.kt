package pl.norririo.framework.core_treespot_framework.settings.model

/** The kinds of content the user can keep on the device for use offline. */
enum class OfflineDataType {
    MAP,
    PHOTOS,
    AUDIO_GUIDE_MULTIMEDIA,
    PANORAMAS,
    QUEST_MULTIMEDIA
}

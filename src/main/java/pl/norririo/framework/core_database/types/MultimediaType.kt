package pl.norririo.framework.core_database.types

// Kinds of an item's multimedia (column multimedia.type).
enum class MultimediaType {
    IMAGE,
    AUDIO,
    PANORAMA,
}

package pl.norririo.framework.core_treespot_framework.file

/** The kinds of files the app keeps in a directory of their own. */
enum class FileType {
    MAP,
    AUDIO,
    PANORAMA
}

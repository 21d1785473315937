package pl.norririo.treespot.coretreespotbridge.multimedia

// The sizes in which the guide server keeps each image.
enum class ImageSize {
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE,
}

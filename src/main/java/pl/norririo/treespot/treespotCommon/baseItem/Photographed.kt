package pl.norririo.treespot.treespotCommon.baseItem

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

interface Photographed {
    // The main photo in [size], or [noPhoto] when there is none.
    fun getPhoto(size: ImageSize, noPhoto: Photo): Photo
}

// The guide server's copy of the media [file] in [size].
fun mediaPhoto(file: String, size: ImageSize): Photo =
    Photo.Url("${TreespotApplication.baseUrl}media/${size.name.lowercase()}/$file")

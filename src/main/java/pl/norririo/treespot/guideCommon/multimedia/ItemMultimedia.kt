/*
 * Describes the multimedia rows of an item. Every entry exposes a file, a role and a description.
 * Image entries turn the file into a Photo of a requested size and can pair that photo with its
 * description. The list extension narrows a list to the entries that have no role.
 */
package pl.norririo.treespot.guideCommon.multimedia

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.treespotCommon.baseItem.mediaPhoto
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

// A row of table multimedia: a file of the guide server's media; role null for the item's gallery.
sealed class ItemMultimedia {
    abstract val file: String
    abstract val role: String?
    abstract val description: String?

    sealed class ScaledPhoto : ItemMultimedia() {

        // The photo is resolved through mediaPhoto from the file name and the requested size.
        fun getPhoto(size: ImageSize): Photo = mediaPhoto(file, size)

        data class Image(
            override val file: String,
            override val role: String?,
            override val description: String?,
        ) : ScaledPhoto() {
            // The description may be null, and it is passed on unchanged.
            fun getWithDescription(size: ImageSize) = PhotoWithDescription(getPhoto(size), description)
        }
    }
}

/**
 * Keeps the original order of the list and drops every entry that has a non-null role.
 */
fun List<ItemMultimedia>.filterNoRole(): List<ItemMultimedia> = filter { it.role == null }

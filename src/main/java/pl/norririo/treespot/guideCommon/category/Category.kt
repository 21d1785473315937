package pl.norririo.treespot.guideCommon.category

import kotlinx.serialization.Serializable
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.treespotCommon.baseItem.mediaPhoto

// A row of table category with its name in the current language.
@Serializable
sealed class Category {
    abstract val id: Int
    abstract val name: String

    fun getIconPhoto(size: ImageSize): Photo = iconPhoto(id, size)

    @Serializable
    data class Parent(override val id: Int, override val name: String, val children: List<Child>) : Category()

    @Serializable
    data class Child(override val id: Int, override val name: String, val parentId: Int) : Category()

    companion object {
        // The icon of category [id]: file category/{id}.png of the guide server's media
        fun iconPhoto(id: Int, size: ImageSize): Photo = mediaPhoto("category/$id.png", size)

        // The map marker of category [id]: file category/marker/{id}.png of the guide server's media
        fun markerPhoto(id: Int): Photo = mediaPhoto("category/marker/$id.png", ImageSize.SMALL)
    }
}

package pl.norririo.treespot.guideCommon.item

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.treespotCommon.baseItem.Named
import pl.norririo.treespot.treespotCommon.baseItem.Photographed
import pl.norririo.treespot.treespotCommon.baseItem.mediaPhoto

// A row of table item with its name in the current language.
abstract class BaseItem : Named, Photographed {
    abstract val id: ItemId
    abstract val categoryId: Int

    // The main photo's file (item.photo)
    abstract val photoFile: String?

    override fun getPhoto(size: ImageSize, noPhoto: Photo): Photo = photoFile?.let { mediaPhoto(it, size) } ?: noPhoto

    fun getCategoryPhoto(size: ImageSize): Photo = Category.iconPhoto(categoryId, size)
}

/*
 * Binds an item's photo and name into a view holder's views, for any item that is Photographed or
 * Named.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

// The entity's photo, [noPhotoImage] while it loads and when there is none.
fun <T : Photographed> BaseViewHolder<T>.loadItemImage(
    entity: T,
    photoView: ImageView,
    noPhotoImage: Photo,
    photoSize: ImageSize
) {
    // The no-photo image serves as getPhoto's fallback, and only a resource image can also be the
    // placeholder.
    val request = entity.getPhoto(photoSize, noPhotoImage).load(photoView)
    (noPhotoImage as? Photo.Resource)?.let { request.addPlaceholder(it.resource) }
    // Loading starts only after the placeholder is set.
    request.loadInto(photoView)
}

fun BaseViewHolder<*>.loadItemName(entity: Named, view: TextView) {
    view.text = entity.name
}

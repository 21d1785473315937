/*
 * Loads an entity's photo into an ImageView from a view holder by delegating to the shared
 * loadItemImage, passing in the app-wide no-photo placeholder and configured photo size.
 */
package pl.norririo.treespot.guideUi.item

import android.widget.ImageView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.treespotCommon.baseItem.Photographed
import pl.norririo.treespot.treespotCommon.baseItem.loadItemImage

/**
 * Callers supply only the entity and target view, and settings fill in the rest.
 */
fun <T : Photographed> BaseViewHolder<T>.loadItemImage(entity: T, photoView: ImageView) =
    loadItemImage(
        entity = entity,
        photoView = photoView,
        noPhotoImage = AppConstants.noPhoto,
        photoSize = ApplicationSettings.photoSize
    )

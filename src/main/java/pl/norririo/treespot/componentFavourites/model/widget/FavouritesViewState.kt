/*
 * Holds whether the shown item is currently in favourites.
 */
package pl.norririo.treespot.componentFavourites.model.widget

data class FavouritesViewState(
    val isInFavourites: Boolean = false,
)

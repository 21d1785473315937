/*
 * Snapshot of the favourites list screen: status flags, the selected favourite type, and the
 * loaded trips and places.
 */
package pl.norririo.treespot.componentFavourites.model.viewData

import pl.norririo.treespot.componentFavourites.model.FavouritesSettings.FavouriteType
import pl.norririo.treespot.componentFavourites.model.FavouritesSettings.FavouriteType.PLACE
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.trip.Trip

data class FavouritesListViewState(
    val showSuccess: Boolean = false,
    val showLoading: Boolean = false,
    val showEmpty: Boolean = false,
    val showError: Boolean = false,
    val type: FavouriteType = PLACE,
    val trips: List<Trip> = emptyList(),
    val places: List<Place> = emptyList()
) {

    /**
     * Checks both lists, ignoring type, so the button can show while the other type's list is
     * empty.
     */
    val showButtonMap
        get() = trips.isNotEmpty() || places.isNotEmpty()
}

/*
 * Reducer steps that each turn the previous FavouritesListViewState into the next through
 * toViewState. The positional copy arguments fill showSuccess, showLoading, showEmpty and
 * showError in that order, then type. Loading and Error keep both lists. The loaded results
 * replace one list and the type. FavouritesChanged trims the lists already held.
 */
package pl.norririo.treespot.componentFavourites.model.viewData

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.componentFavourites.model.FavouritesSettings.FavouriteType
import pl.norririo.treespot.componentFavourites.model.FavouritesSettings.FavouriteType.PLACE
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.trip.Trip

sealed class FavouritesListViewResult : ViewResult<FavouritesListViewState> {

    /**
     * Only trips and type change; places stays as in lastState, so an earlier places list survives
     * a switch to trips.
     */
    class TripsLoaded(val trips: List<Trip>) : FavouritesListViewResult() {
        override fun toViewState(lastState: FavouritesListViewState): FavouritesListViewState {
            return lastState.copy(
                true,
                false,
                trips.isEmpty(),
                false,
                FavouriteType.TRIP,
                trips = trips,
            )
        }
    }

    class PlacesLoaded(val places: List<Place>) : FavouritesListViewResult() {
        override fun toViewState(lastState: FavouritesListViewState): FavouritesListViewState {
            return lastState.copy(
                true,
                false,
                places.isEmpty(),
                false,
                FavouriteType.PLACE,
                places = places
            )
        }
    }

    /**
     * showEmpty is not passed, so it keeps its previous value.
     */
    object Error : FavouritesListViewResult() {
        override fun toViewState(lastState: FavouritesListViewState): FavouritesListViewState {
            return lastState.copy(false, false, showError = true)
        }
    }

    object Loading : FavouritesListViewResult() {
        override fun toViewState(lastState: FavouritesListViewState): FavouritesListViewState {
            return lastState.copy(false, true, showError = false)
        }
    }

    /**
     * ids lists the items that remain, and each kept item must have its id.rawValue in it.
     */
    class FavouritesChanged(val ids: List<Int>) : FavouritesListViewResult() {
        override fun toViewState(lastState: FavouritesListViewState): FavouritesListViewState {
            val places = lastState.places.filter { place -> place.id.rawValue in ids }
            val trips = lastState.trips.filter { trip -> trip.id.rawValue in ids }

            // Only the list for the current type decides showEmpty. For example, with type PLACE,
            // places 1, 2 and 3, and ids [2], place 2 remains and showEmpty is false. The type
            // itself is left unchanged.
            return lastState.copy(
                true,
                false,
                if (lastState.type == PLACE) places.isEmpty() else trips.isEmpty(),
                false,
                trips = trips,
                places = places
            )
        }
    }
}

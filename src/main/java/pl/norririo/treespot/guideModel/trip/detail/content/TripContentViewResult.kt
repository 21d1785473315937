/*
 * Each result turns one event into a new TripContentViewState by copying the previous state.
 * ContentLoaded and LocationLoaded each compute distanceFromUser only when the other's data is
 * already present, so the distance appears once both have arrived, in either order.
 */
package pl.norririo.treespot.guideModel.trip.detail.content

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

sealed class TripContentViewResult : ViewResult<TripContentViewState> {
    class ContentLoaded(
        private val trip: Trip,
        private val description: HtmlDescription,
        private val photos: List<Photo>,
        private val places: List<Place>,
        private val isInFavourites: Boolean
    ) : TripContentViewResult() {
        override fun toViewState(lastState: TripContentViewState): TripContentViewState {
            // This stays null until a location has been loaded; LocationLoaded fills it in later.
            val distance = lastState.userLocation?.distanceToPoint(trip.position)
            // The two unnamed false values go to the second and third constructor parameters, in
            // order.
            return lastState.copy(
                showSuccess = true,
                false,
                false,
                trip = trip,
                distanceFromUser = distance,
                description = description,
                photos = photos,
                places = places,
                isInFavourites = isInFavourites
            )
        }
    }

    class FavouritesChanged(
        private val isInFavourites: Boolean
    ) : TripContentViewResult() {
        /**
         * Only the favourite flag changes; all loaded content is kept.
         */
        override fun toViewState(lastState: TripContentViewState) =
            lastState.copy(
                isInFavourites = isInFavourites)
    }

    class LocationLoaded(
        private val userPosition: LatLngAlt
    ) : TripContentViewResult() {
        override fun toViewState(lastState: TripContentViewState): TripContentViewState {
            // This is null if no content has arrived yet or the trip has no position.
            val distance = lastState.trip?.position?.distanceToPoint(userPosition)
            return lastState.copy(
                distanceFromUser = distance,
                userLocation = userPosition)
        }
    }
}

/*
 * Each result turns the previous PlaceDetailViewState into the next one through toViewState, using
 * copy so that fields a result does not set carry over unchanged. LoadingStarted and ErrorOccured
 * change only the three show flags. OnPlaceLoaded also fills the place detail, the events and the
 * section flags, and adds a distance to the user.
 */
package pl.norririo.treespot.guideModel.place.detail

import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.place.PlaceDetail

internal sealed class PlaceDetailViewResult : ViewResult<PlaceDetailViewState> {

    class OnPlaceLoaded(private val placeDetail: PlaceDetail, private val eventsInPlace: List<Event>) :
        PlaceDetailViewResult() {
        override fun toViewState(lastState: PlaceDetailViewState): PlaceDetailViewState {

            // A distance is computed only when the last cached location is a Success and the place
            // has a position; in every other case distanceFromUser becomes null.
            val lastCachedLocation = getLastCachedLocation()
            val distance = if (lastCachedLocation is LocationState.Success && placeDetail.place.hasPosition)
                lastCachedLocation.location
                    .toLatLngAlt()
                    .distanceToPoint(placeDetail.place.position)
            else null

            return lastState.copy(
                placeDetail = placeDetail,
                showSuccess = true,
                showError = false,
                showLoading = false,
                showRelatedTrips = placeDetail.relatedTrips.isNotEmpty(),
                showEventsInPlace = eventsInPlace.isNotEmpty(),
                eventsInPlace = eventsInPlace,
                reloadMultimedia = placeDetail.multimedia != lastState.placeDetail?.multimedia,
                distanceFromUser = distance
            )
        }
    }

    object LoadingStarted : PlaceDetailViewResult() {
        override fun toViewState(lastState: PlaceDetailViewState): PlaceDetailViewState {
            // Any earlier placeDetail, events and distance stay in the state while the loading
            // flag is shown.
            return lastState.copy(
                showSuccess = false,
                showError = false,
                showLoading = true,
            )
        }
    }

    class ErrorOccured(val requestFailure: Throwable) : PlaceDetailViewResult() {
        override fun toViewState(lastState: PlaceDetailViewState): PlaceDetailViewState {
            // Only the flags change, so data loaded earlier remains in the state behind the error.
            return lastState.copy(
                showSuccess = false,
                showError = true,
                showLoading = false
            )
        }
    }
}

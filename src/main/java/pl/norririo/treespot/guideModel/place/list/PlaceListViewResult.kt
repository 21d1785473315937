/*
 * Defines the results that reduce onto PlaceListViewState. Each result builds a new state by
 * copying the previous one and changing only its own fields.
 */
package pl.norririo.treespot.guideModel.place.list

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.place.Place

sealed class PlaceListViewResult :
    ViewResult<PlaceListViewState> {

    class PlacesLoaded(val places: List<Place>) : PlaceListViewResult() {
        /**
         * A load sets the success flag, clears the loading and error flags, and replaces the whole
         * place list.
         */
        override fun toViewState(lastState: PlaceListViewState) = lastState.copy(
            showSuccess = true,
            showError = false,
            showLoading = false,
            places = places
        )
    }

    class MapButtonVisibilityChanged(private val isVisible: Boolean) : PlaceListViewResult() {
        /**
         * Only the map button flag changes, so the loading, error and place fields keep their
         * earlier values.
         */
        override fun toViewState(lastState: PlaceListViewState) = lastState.copy(
            showMapButton = isVisible
        )
    }
}

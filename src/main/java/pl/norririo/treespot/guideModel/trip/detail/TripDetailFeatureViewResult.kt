/*
 * Turns each user or load event into the next TripDetailFeatureViewState. Every result copies the
 * previous state and changes only the flags it names, so all other fields carry over.
 */
package pl.norririo.treespot.guideModel.trip.detail

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.place.Place

sealed class TripDetailFeatureViewResult : ViewResult<TripDetailFeatureViewState> {

    object TripLoaded : TripDetailFeatureViewResult() {
        override fun toViewState(lastState: TripDetailFeatureViewState): TripDetailFeatureViewState {
            // A new trip closes fullscreen and the places menu, and leaves the places button and
            // navigation panel as they were.
            return lastState.copy(showFullScreen = false, showPlacesMenu = false)
        }
    }

    class FullscreenChanged(
        private val isFullscreen: Boolean,
        private val relatedPlacesCount: Int,
    ) : TripDetailFeatureViewResult() {
        override fun toViewState(lastState: TripDetailFeatureViewState): TripDetailFeatureViewState {
            // Example: in fullscreen with 3 places and the panel hidden, the button shows. With
            // the panel visible or 0 places it stays hidden, and leaving fullscreen always hides
            // it.
            val showPoiButton =
                isFullscreen && relatedPlacesCount > 0 && !lastState.showNavigationPanel
            return lastState.copy(
                showFullScreen = isFullscreen,
                showPlacesButton = showPoiButton
            )
        }
    }

    class PoiLoadedToShow(private val places: List<Place>) : TripDetailFeatureViewResult() {

        override fun toViewState(lastState: TripDetailFeatureViewState): TripDetailFeatureViewState {
            // The open menu takes the place of the places button and the navigation panel.
            return lastState.copy(
                showPlacesButton = false,
                showPlacesMenu = true,
                showNavigationPanel = false,
                places = places
            )
        }
    }

    object ClosePoiMenu : TripDetailFeatureViewResult() {
        override fun toViewState(lastState: TripDetailFeatureViewState): TripDetailFeatureViewState {
            // Undoes PoiLoadedToShow by bringing back the button and the panel; the places list is
            // kept.
            return lastState.copy(
                showPlacesButton = true,
                showPlacesMenu = false,
                showNavigationPanel = true
            )
        }
    }
}

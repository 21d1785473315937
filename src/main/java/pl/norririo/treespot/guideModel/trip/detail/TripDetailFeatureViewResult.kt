package pl.norririo.treespot.guideModel.trip.detail

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.place.Place

sealed class TripDetailFeatureViewResult : ViewResult<TripDetailFeatureViewState> {

    object TripLoaded : TripDetailFeatureViewResult() {
        override fun toViewState(lastState: TripDetailFeatureViewState): TripDetailFeatureViewState {
            return lastState.copy(isFullscreen = false, showPoiMenu = false)
        }
    }

    class FullcreenChanged(
        private val isFullscreen: Boolean,
        private val relatedPlacesCount: Int,
    ) : TripDetailFeatureViewResult() {
        override fun toViewState(lastState: TripDetailFeatureViewState): TripDetailFeatureViewState {
            val showPoiButton =
                isFullscreen && relatedPlacesCount > 0 && !lastState.showNavigationPanel
            return lastState.copy(
                isFullscreen = isFullscreen,
                showPoiButton = showPoiButton
            )
        }
    }

    class PoiLoadedToShow(private val places: List<Place>) : TripDetailFeatureViewResult() {

        override fun toViewState(lastState: TripDetailFeatureViewState): TripDetailFeatureViewState {
            return lastState.copy(
                showPoiButton = false,
                showPoiMenu = true,
                showNavigationPanel = false,
                showNavigationButton = false,
                showGalleryButton = false,
                places = places
            )
        }
    }

    object ClosePoiMenu : TripDetailFeatureViewResult() {
        override fun toViewState(lastState: TripDetailFeatureViewState): TripDetailFeatureViewState {
            return lastState.copy(
                showPoiButton = true,
                showPoiMenu = false,
                showNavigationPanel = true,
                showNavigationButton = true,
                showGalleryButton = true
            )
        }
    }
}

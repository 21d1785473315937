/*
 * Immutable trip-detail screen state: flags for which controls and panels are visible, plus the
 * places shown; by default only the location, layers and full-screen buttons are shown.
 */
package pl.norririo.treespot.guideModel.trip.detail

import pl.norririo.treespot.guideCommon.place.Place

data class TripDetailFeatureViewState(
    val showFullScreen: Boolean = false,
    val showPlacesButton: Boolean = false,
    val showPlacesMenu: Boolean = false,
    val showLocationButton: Boolean = true,
    val showLayersButton: Boolean = true,
    val showFullScreenButton: Boolean = true,
    val showNavigationPanel: Boolean = false,
    val places: List<Place> = emptyList()
)

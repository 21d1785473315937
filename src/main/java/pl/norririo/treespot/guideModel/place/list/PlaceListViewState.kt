/*
 * Holds the place list screen state. A fresh state shows loading, has no places and shows the map
 * button.
 */
package pl.norririo.treespot.guideModel.place.list

import pl.norririo.treespot.guideCommon.place.Place

data class PlaceListViewState(
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = true,
    val places: List<Place> = emptyList(),
    val showMapButton: Boolean = true
)

/*
 * Holds the navigation screen's state, which MapNavigationViewResult steps replace through copy.
 * The defaults give an idle screen: no show flags set, empty result lists, no selected points and
 * NONE as the picking state.
 */
package pl.norririo.treespot.componentMap.navigation.viewData

import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.componentMap.navigation.SelectedNavigationPoint
import pl.norririo.treespot.componentMap.navigation.SelectingNavigationPointState

data class MapNavigationViewState(
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val startPointResults: List<SearchResult> = emptyList(),
    val endPointResults: List<SearchResult> = emptyList(),
    val selectedStartPoint: SelectedNavigationPoint? = null,
    val selectedEndPoint: SelectedNavigationPoint? = null,
    val selectingNavigationPointState: SelectingNavigationPointState = SelectingNavigationPointState.NONE,
)

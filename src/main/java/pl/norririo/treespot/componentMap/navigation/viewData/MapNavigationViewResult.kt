/*
 * Reducer steps for the navigation screen: each subtype builds the next MapNavigationViewState by
 * copying the previous one and changing only the fields it names. Loading, Error and the selected
 * and loaded results each turn on exactly one of the three show flags. SwapPoints and
 * SelectNavigationPointStateChanged leave those flags as they were. A loaded result replaces that
 * side's search list and clears that side's selection, so a new search drops an earlier pick.
 */
package pl.norririo.treespot.componentMap.navigation.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.componentMap.navigation.SelectedNavigationPoint
import pl.norririo.treespot.componentMap.navigation.SelectingNavigationPointState

sealed class MapNavigationViewResult : ViewResult<MapNavigationViewState> {
    object Loading : MapNavigationViewResult() {
        override fun toViewState(lastState: MapNavigationViewState) =
            lastState.copy(showSuccess = false, showError = false, showLoading = true)
    }

    /**
     * The requestFailure is kept on the result but not copied into the state, so only showError
     * records the failure.
     */
    class Error(val requestFailure: RequestFailure) :
        MapNavigationViewResult() {
        override fun toViewState(lastState: MapNavigationViewState) =
            lastState.copy(showSuccess = false, showError = true, showLoading = false)
    }

    /**
     * The selected point may be a Message rather than a Position; it is stored as given, and
     * isCorrect tells the two apart.
     */
    class StartPointSelected(private val startNavigationPoint: SelectedNavigationPoint) :
        MapNavigationViewResult() {
        override fun toViewState(lastState: MapNavigationViewState) =
            lastState.copy(
                showSuccess = true,
                showError = false,
                showLoading = false,
                selectedStartPoint = startNavigationPoint,
            )
    }

    class EndPointSelected(private val endNavigationPoint: SelectedNavigationPoint) :
        MapNavigationViewResult() {
        override fun toViewState(lastState: MapNavigationViewState) =
            lastState.copy(
                showSuccess = true,
                showError = false,
                showLoading = false,
                selectedEndPoint = endNavigationPoint,
            )
    }

    /**
     * Swaps only the selections, while the result lists stay in place, so startPointResults still
     * hold the former start side's search. For example, start A and end B become start B and end
     * A.
     */
    object SwapPoints : MapNavigationViewResult() {
        override fun toViewState(lastState: MapNavigationViewState) =
            lastState.copy(
                selectedStartPoint = lastState.selectedEndPoint,
                selectedEndPoint = lastState.selectedStartPoint
            )
    }

    class StartPointLoaded(val resultList: List<SearchResult>) : MapNavigationViewResult() {
        override fun toViewState(lastState: MapNavigationViewState) =
            lastState.copy(
                showSuccess = true,
                showError = false,
                showLoading = false,
                startPointResults = resultList,
                selectedStartPoint = null,
            )
    }

    class EndPointLoaded(val resultList: List<SearchResult>) : MapNavigationViewResult() {
        override fun toViewState(lastState: MapNavigationViewState) =
            lastState.copy(
                showSuccess = true,
                showError = false,
                showLoading = false,
                endPointResults = resultList,
                selectedEndPoint = null,
            )
    }

    /**
     * Changes only which side is being picked, and the loading, error and success flags keep their
     * earlier values.
     */
    class SelectNavigationPointStateChanged(private val selectingNavigationPointState: SelectingNavigationPointState) :
        MapNavigationViewResult() {
        override fun toViewState(lastState: MapNavigationViewState) =
            lastState.copy(selectingNavigationPointState = selectingNavigationPointState)
    }
}

/*
 * Lists every change the route detail screen can undergo as a result whose toViewState turns the
 * previous MapRouteViewState into the next one. Each result copies the old state and overrides
 * only its own fields. The three status results leave exactly one of showSuccess, showError and
 * showLoading true. The panel and navigation results leave those flags untouched.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.navigationEngine.navigation.NavigationMessage
import pl.norririo.treespot.componentMap.mapRoute.MapRoute

sealed class MapRouteViewResult : ViewResult<MapRouteViewState> {

    class Loaded(val mapRoute: MapRoute) : MapRouteViewResult() {

        /**
         * A newly loaded route always opens on the INFO panel, whatever was shown before.
         */
        override fun toViewState(lastState: MapRouteViewState): MapRouteViewState = lastState.copy(
            showSuccess = true,
            showError = false,
            showLoading = false,
            mapRoute = mapRoute,
            activeView = RouteDetailActiveViewType.INFO
        )
    }

    object Loading : MapRouteViewResult() {

        /**
         * Keeps the current route and panel, so the old data stays in state while loading is
         * shown.
         */
        override fun toViewState(lastState: MapRouteViewState): MapRouteViewState = lastState.copy(
            showSuccess = false,
            showError = false,
            showLoading = true,
        )
    }

    @Suppress("unused")
    class Error(val requestFailure: Throwable) : MapRouteViewResult() {

        override fun toViewState(lastState: MapRouteViewState): MapRouteViewState = lastState.copy(
            showSuccess = false,
            showError = true,
            showLoading = false,
        )
    }

    class NewActiveView(val activeViewType: RouteDetailActiveViewType) :
        MapRouteViewResult() {

        override fun toViewState(lastState: MapRouteViewState): MapRouteViewState =
            lastState.copy(
                activeView = activeViewType
            )
    }

    class NewNavigationMessage(private val navigationMessage: NavigationMessage?) :
        MapRouteViewResult() {

        override fun toViewState(lastState: MapRouteViewState): MapRouteViewState =
            with(lastState) {
                // Without a loaded route there is nothing to attach the message to, so the state
                // is returned unchanged; a null message clears the route's previous one.
                mapRoute ?: return lastState

                val mapRouteCopy = mapRoute.copy(
                    navigationMessage = navigationMessage
                )
                copy(mapRoute = mapRouteCopy)
            }
    }
}

package pl.norririo.library.navigationEngine.routeFinder

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.navigationEngine.foundRoute.FoundRoute
import pl.norririo.library.navigationEngine.navigation.NavigationType

abstract class RouteFinder {
    abstract suspend fun findRoute(navigationType: NavigationType, points: List<LatLng>): FoundRoute
}

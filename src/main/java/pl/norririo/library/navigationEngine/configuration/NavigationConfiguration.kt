package pl.norririo.library.navigationEngine.configuration

import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters

// outOfRouteDistance: farther from the route the user is off it; finishDistance: nearer to the end the route is
// finished; importantCommandDistance: nearer to a landmark it is to be announced
data class NavigationConfiguration(
    val navigationType: NavigationType = NavigationTypes.foot,
    val outOfRouteDistance: Distance = 40.meters,
    val finishDistance: Distance = 20.meters,
    val importantCommandDistance: Distance = 30.meters,
)

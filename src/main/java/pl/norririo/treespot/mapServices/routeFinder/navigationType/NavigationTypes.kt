/*
 * Adds three bicycle navigation types to NavigationTypes, and each getter builds a new
 * NavigationType from its name on every access.
 */
package pl.norririo.treespot.mapServices.routeFinder.navigationType

import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationEngine.navigation.NavigationTypes

// The bicycle types the routing server also knows
val NavigationTypes.testBike get() = NavigationType("testBike")
val NavigationTypes.mtbBike get() = NavigationType("mtbBike")
val NavigationTypes.trekkingBike get() = NavigationType("trekkingBike")

/*
 * Fixed navigation types that the view model matches to pick a travel speed.
 */
package pl.norririo.library.navigationEngine.navigation

object NavigationTypes {
    val foot = NavigationType("foot")
    val bike = NavigationType("bike")
    val car = NavigationType("car")
    val roadBike = NavigationType("roadBike")
}

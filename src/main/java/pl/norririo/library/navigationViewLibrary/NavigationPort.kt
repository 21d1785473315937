package pl.norririo.library.navigationViewLibrary

import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.navigation.NavigationType

// What the navigation panel asks of the screen that shows the route
interface NavigationPort {
    fun reverseTrip(navigationType: NavigationType)
    fun newNavigationType(navigationType: NavigationType)
    fun zoomOutMap()
    fun resetCamera()
    fun onCurrentCommandSelected(landmark: Landmark?)
    fun setActiveCommands(landmarks: List<Landmark>)
    fun navigateByGoogle()
    fun navigateOnTrip()
}

/*
 * One-shot commands from the location view model to the map: move or turn the camera, show the
 * user, or report why no location is available.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import pl.norririo.library.latLngAlt.LatLngAlt

sealed class UserLocationViewEffect {
    class ShowUserPosition(val position: LatLngAlt) : UserLocationViewEffect()
    class MoveToPoint(val position: LatLngAlt) : UserLocationViewEffect()
    /**
     * position may be null before any location is known.
     */
    class SetNewBearing(val bearing: Double, val position: LatLngAlt?) : UserLocationViewEffect()
    class SetNewNavigationBearing(val bearing: Double, val position: LatLngAlt) : UserLocationViewEffect()
    object ResetCamera : UserLocationViewEffect()
    object NoLocationFound : UserLocationViewEffect()
    object LocationDisabled : UserLocationViewEffect()
    object NoPermission : UserLocationViewEffect()
}

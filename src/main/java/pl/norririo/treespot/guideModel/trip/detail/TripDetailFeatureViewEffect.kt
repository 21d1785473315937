/*
 * Effects the trip detail feature hands to the screen: the loaded detail, a photo gallery, a
 * no-location message carrying the location state, navigation by Google between the trip and user
 * positions, starting or stopping built-in navigation, and a cannot-navigate notice.
 */
package pl.norririo.treespot.guideModel.trip.detail

import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

sealed class TripDetailFeatureViewEffect {
    class DetailLoaded(val tripDetail: TripDetail) : TripDetailFeatureViewEffect()
    class OpenGallery(val photos: List<PhotoWithDescription>) : TripDetailFeatureViewEffect()
    class NoLocationMessage(val state: LocationState) : TripDetailFeatureViewEffect()
    class NavigateByGoogle(val tripPosition: LatLngAlt, val userPosition: LatLngAlt) : TripDetailFeatureViewEffect()
    class StartNavigation(val navigation: Navigation) : TripDetailFeatureViewEffect()
    /**
     * These carry no data, so a single object serves every use.
     */
    object CannotNavigate : TripDetailFeatureViewEffect()
    object StopNavigation : TripDetailFeatureViewEffect()
}

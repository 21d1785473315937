/*
 * Loads map data in coroutines started from this view model and reports each result as a one-off
 * effect on a single observable stream. Trip details come from the trip repository by id, place
 * positions from the place repository, and ready-made routes from any route provider. Every result
 * is wrapped as a route-loaded or move-to-position effect and posted to the same backing data. The
 * view observes effectData to draw routes or move the camera.
 */
package pl.norririo.treespot.componentMap.cumulative

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.core.id.Id
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.componentMap.cumulative.viewData.CumulativeFeatureViewEffect
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.componentMap.mapRoute.MapRouteDetailConnection
import pl.norririo.treespot.componentMap.mapRoute.MapRouteProvider
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository

class CumulativeMapFeatureViewModel(
    private val tripDetailRepository: TripDetailRepository,
    private val placeRepository: PlaceRepository,
) : BaseCoroutineViewModel() {

    /**
     * Only this class writes to the backing data; observers get the read-only effectData view of
     * the same object.
     */
    private val mutableEffectData = MutableLiveData<LifecycledObject<CumulativeFeatureViewEffect>>()
    val effectData: LiveData<LifecycledObject<CumulativeFeatureViewEffect>> = mutableEffectData

    /**
     * The trip id is converted to an item id for the repository lookup, and the route is always
     * posted with startNavigation false.
     */
    fun loadTreespotTrip(tripId: Id, mapRouteDetailConnection: MapRouteDetailConnection) {
        launch {
            val tripDetail = tripDetailRepository.getTripDetail(
                ItemId.fromId(tripId)
            )
            val mapRoute = tripDetail.toMapRoute(mapRouteDetailConnection)

            mutableEffectData.postEvent(CumulativeFeatureViewEffect.MapRouteLoaded(mapRoute, false))
        }
    }

    /**
     * Route building is delegated entirely to MapRoute.from with the caller's detail connection.
     */
    private fun TripDetail.toMapRoute(mapRouteDetailConnection: MapRouteDetailConnection): MapRoute {
        return MapRoute.from(this, mapRouteDetailConnection)
    }

    fun moveToPlace(placeId: Id) {
        launch {
            // If the place lookup returns null, no effect is posted and the call ends without a
            // signal.
            placeRepository.getPlace(ItemId.fromId(placeId))?.let { place ->
                mutableEffectData.postEvent(
                    CumulativeFeatureViewEffect.MoveToPosition(
                        place.position
                    )
                )
            }
        }
    }

    /**
     * Unlike loadTreespotTrip, the caller chooses whether the loaded route should start
     * navigation.
     */
    fun loadFromProvider(provider: MapRouteProvider, startNavigation: Boolean) {
        launch {
            val mapRoute = provider.load()
            mutableEffectData.postEvent(
                CumulativeFeatureViewEffect.MapRouteLoaded(
                    mapRoute = mapRoute,
                    startNavigation = startNavigation
                )
            )
        }
    }
}

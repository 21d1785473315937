/*
 * Holds the trip content screen state, built by folding each TripContentViewResult pushed into
 * resultData onto the previous state through its toViewState. Results come from two sources: the
 * last known user location, requested once at construction, and onContentLoaded, called from
 * outside. Either may arrive first, so the results themselves decide when the distance to the trip
 * can be computed. Scroll requests travel separately as events on contentViewEffectData and never
 * touch the state.
 */
package pl.norririo.treespot.guideModel.trip.detail.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

class TripContentViewModel(
    private val suspendPermissions: SuspendPermissions
): BaseCoroutineViewModel() {
    /**
     * This is the only input stream: every state change goes through a result set here.
     */
    private val resultData = MutableLiveData<TripContentViewResult>()
    private val mutableStateData = MediatorLiveData<TripContentViewState>()
    val stateData: LiveData<TripContentViewState> = mutableStateData

    private var mutableContentViewEffectData: MutableLiveData<LifecycledObject<TripContentViewEffect>> = MutableLiveData()
    val contentViewEffectData: LiveData<LifecycledObject<TripContentViewEffect>> = mutableContentViewEffectData

    init {
        mutableStateData.scanMap(
            TripContentViewState(),
            resultData,
            this::mapResultToViewState
        )
        loadUserLocation()
    }

    private fun loadUserLocation() {
        launch {
            // Any state other than Success is ignored, so userLocation and distanceFromUser stay
            // null for the life of this view model.
            when (val state = suspendPermissions.getLastLocation()) {
                is LocationState.Success -> {
                    val latLng = state.location.toLatLngAlt()
                    resultData.value = TripContentViewResult.LocationLoaded(latLng)
                }
                else -> { }
            }
        }
    }

    private fun mapResultToViewState(lastState: TripContentViewState, result: TripContentViewResult) =
        result.toViewState(lastState)

    fun onContentLoaded(
        trip: Trip, description: HtmlDescription, photos: List<Photo>, places: List<Place>, inFavourites: Boolean) {
        resultData.value = TripContentViewResult.ContentLoaded(trip, description, photos, places, inFavourites)
    }

    /**
     * This goes through the effect stream rather than the state, so scrolling never becomes part
     * of TripContentViewState.
     */
    fun scrollUp() = mutableContentViewEffectData.postEvent(TripContentViewEffect.ScrollUp)
}

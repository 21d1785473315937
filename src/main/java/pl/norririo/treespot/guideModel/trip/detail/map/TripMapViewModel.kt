/*
 * Holds the trip map state and emits one-shot effects. Results written to resultData are folded by
 * scanMap into the state LiveData, starting from an empty TripMapViewState. Each result is
 * combined with the previous state through its toViewState. Map commands and camera commands go
 * out on two separate event streams, wrapped as LifecycledObject.
 */
package pl.norririo.treespot.guideModel.trip.detail.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.guideCommon.place.Place

class TripMapViewModel : BaseCoroutineViewModel() {

    private val resultData: MutableLiveData<TripMapViewResult> = MutableLiveData()

    private val mutableStateData = MediatorLiveData<TripMapViewState>()
    val stateData: LiveData<TripMapViewState> = mutableStateData

    private var mutableViewEffectData = MutableLiveData<LifecycledObject<TripMapViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<TripMapViewEffect>> = mutableViewEffectData

    private var mutableCameraViewEffectData =
        MutableLiveData<LifecycledObject<TripMapNavigationViewEffect>>()
    val cameraViewEffectData: LiveData<LifecycledObject<TripMapNavigationViewEffect>> =
        mutableCameraViewEffectData

    /**
     * The direction flips on each reverse call, so the first call emits true and the second emits
     * false.
     */
    private var isReversed = false

    init {
        mutableStateData.scanMap(
            TripMapViewState(),
            resultData
        ) { lastState, result ->
            mapResultToViewState(lastState, result)
        }
    }

    /**
     * Delegates to the result, so each result type decides which fields of the state it changes.
     */
    fun mapResultToViewState(lastState: TripMapViewState, result: TripMapViewResult) : TripMapViewState {
        return result.toViewState(lastState)
    }

    fun onMapContentLoaded(places: List<Place>, trace: List<MapSegment>, defaultPadding: Int) {
        // Assigning value directly requires the main thread, as LiveData setValue does. Only the
        // trace and the places reach the state.
        resultData.value = TripMapViewResult.MapContentLoaded(trace, places)
    }

    fun openLayerDialog() {
        postEvent(mutableViewEffectData, TripMapViewEffect.OpenLayerDialog)
    }

    fun reverseTripDirection() {
        isReversed = !isReversed
        postEvent(mutableViewEffectData, TripMapViewEffect.ReverseTripDirection(isReversed))
    }

    fun onCurrentCommandSelected(landmark: Landmark?) {
        postEvent(mutableViewEffectData, TripMapViewEffect.SelectedCommand(landmark))
    }

    fun setActiveCommands(landmarks: List<Landmark>) {
        postEvent(mutableViewEffectData, TripMapViewEffect.ActiveCommands(landmarks))
    }

    /**
     * Camera effects go to a separate stream from the other map effects.
     */
    fun zoomOutMap() {
        postEvent(mutableCameraViewEffectData, TripMapNavigationViewEffect.ZoomOutMap)
    }

    fun resetCamera() {
        postEvent(mutableCameraViewEffectData, TripMapNavigationViewEffect.ResetCamera)
    }
}

/*
 * Keeps the button state in stateData and sends map commands through effectData as one-shot
 * events. start turns on a collector that runs location and heading updates only while the state
 * is not IDLE. Each click reads the last location before moving the state along the cycle. The
 * last position and heading are kept in fields that later effects and states reuse.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel

// The map's location button: a press shows the user and follows them, the next also turns the map with their
// heading, the next stops turning; moving the map by hand stops following.
class UserLocationViewModel(
    private val permissions: SuspendPermissions,
    private val followRotationController: FollowRotationController,
    private val locationRequest: LocationRequest
) : BaseCoroutineViewModel() {

    private val mutableStateData = MutableLiveData(UserLocationViewState())
    val stateData: LiveData<UserLocationViewState> = mutableStateData

    private val mutableEffectData = MutableLiveData<LifecycledObject<UserLocationViewEffect>>()
    val effectData: LiveData<LifecycledObject<UserLocationViewEffect>> = mutableEffectData

    /**
     * The state data starts with a value and is only set to non-null ones, so the !! holds.
     */
    val userLocationState: UserLocationButtonState get() = mutableStateData.value!!.buttonStateUser

    private var position: LatLngAlt? = null
    /**
     * Latest heading from followRotationController, which setButtonState copies into turning
     * states.
     */
    private var bearing = 0.0

    // From now on follows the user's location and heading whenever the button is not idle
    fun start() = executeOnce("start") {
        launch {
            // distinctUntilChanged keeps the move from FOLLOW to FOLLOW_ROTATION from restarting
            // follow(), and collectLatest cancels it on a switch to IDLE.
            stateData.asFlow().map { it.buttonStateUser != UserLocationButtonState.IDLE }.distinctUntilChanged()
                .collectLatest { following -> if (following) coroutineScope { follow() } }
        }
    }

    private suspend fun CoroutineScope.follow() {
        // Each location fix is stored in position before the current state picks an effect.
        observeLocation(locationRequest, permissions) { location ->
            val position = location.toLatLngAlt().also { position = it }
            when (userLocationState) {
                UserLocationButtonState.FOLLOW -> mutableEffectData.postEvent(UserLocationViewEffect.MoveToPoint(position))
                UserLocationButtonState.FOLLOW_NAVIGATION ->
                    mutableEffectData.postEvent(UserLocationViewEffect.SetNewNavigationBearing(bearing, position))
                else -> Unit
            }
        }
        followRotationController.bearings().collect {
            bearing = it
            if (userLocationState == UserLocationButtonState.FOLLOW_ROTATION) {
                mutableEffectData.postEvent(UserLocationViewEffect.SetNewBearing(it, position))
            }
            // Sends the current state again with the new bearing, so turning states track the
            // heading. The unchanged boolean does not restart following.
            setButtonState(userLocationState)
        }
    }

    fun onUserLocationButtonClicked() {
        launch {
            // Each press reads the last known location, and only a success changes the state.
            when (val location = permissions.getLastLocation()) {
                is LocationState.Success -> {
                    val position = location.location.toLatLngAlt().also { position = it }
                    when (userLocationState) {
                        UserLocationButtonState.IDLE -> {
                            mutableEffectData.postEvent(UserLocationViewEffect.ShowUserPosition(position))
                            setButtonState(UserLocationButtonState.FOLLOW)
                        }
                        UserLocationButtonState.FOLLOW -> setButtonState(UserLocationButtonState.FOLLOW_ROTATION)
                        else -> {
                            mutableEffectData.postEvent(UserLocationViewEffect.SetNewBearing(0.0, position))
                            setButtonState(UserLocationButtonState.FOLLOW)
                        }
                    }
                }
                LocationState.NoPermission -> mutableEffectData.postEvent(UserLocationViewEffect.NoPermission)
                LocationState.LocationDisabled -> mutableEffectData.postEvent(UserLocationViewEffect.LocationDisabled)
                LocationState.NoLocation -> mutableEffectData.postEvent(UserLocationViewEffect.NoLocationFound)
            }
        }
    }

    /**
     * Any manual move returns to IDLE, which also stops the follow collection that start set up.
     */
    fun onUserMovedMap() = setButtonState(UserLocationButtonState.IDLE)

    /**
     * Only turning states carry the bearing: with bearing 123.4, FOLLOW_ROTATION stores 123.4f
     * while FOLLOW stores 0f.
     */
    fun setButtonState(state: UserLocationButtonState) {
        val turning = state == UserLocationButtonState.FOLLOW_ROTATION || state == UserLocationButtonState.FOLLOW_NAVIGATION
        mutableStateData.value = UserLocationViewState(state, if (turning) bearing.toFloat() else 0f)
    }
}

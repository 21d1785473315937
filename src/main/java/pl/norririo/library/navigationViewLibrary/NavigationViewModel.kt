/*
 * Runs one navigation at a time. start checks the last location only to report why location may be
 * unavailable, then passes each observed location to the Navigation and turns the returned message
 * into panel state and a speech effect. Changes go through update, which copies the current state,
 * while start and stop replace it whole. locationJob is set while a run exists; cancelling it in
 * start, in stop, or when the model is cleared stops location handling. Sound and panel visibility
 * are separate flags that the view switches.
 */
package pl.norririo.library.navigationViewLibrary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationRequest
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.navigationEngine.state.NavigationResult
import pl.norririo.library.navigationViewLibrary.viewData.NavigationCommand
import pl.norririo.library.navigationViewLibrary.viewData.NavigationStatusViewEffect
import pl.norririo.library.navigationViewLibrary.viewData.NavigationViewState
import pl.norririo.library.navigationViewLibrary.viewData.TextToSpeechViewEffect
import pl.norririo.library.navigationViewLibrary.viewData.TextToSpeechViewEffectResult
import pl.norririo.library.units.distance.Distance

// Turn-by-turn navigation for the navigation panel: follows the user's locations along the route, keeps the panel's
// state and tells what to say (an important command, "out of route" and "end of the route" once each, while the
// sound is on).
class NavigationViewModel(
    private val permissions: SuspendPermissions,
    private val locationRequest: LocationRequest,
) : BaseCoroutineViewModel() {

    /**
     * Starts as an idle default; start and stop replace it whole, and all other changes go through
     * update.
     */
    private val mutableViewState = MutableLiveData(NavigationViewState())
    val viewStateData: LiveData<NavigationViewState> = mutableViewState
    /**
     * Sound starts on; inside this class it is read only when deciding whether to emit a speech
     * effect.
     */
    private val mutableSoundEnabled = MutableLiveData(true)
    val soundEnabledLiveData: LiveData<Boolean> = mutableSoundEnabled
    /**
     * True means the top panel is shown; it starts shown.
     */
    private val mutablePanelState = MutableLiveData(true)
    val panelStateLiveData: LiveData<Boolean> = mutablePanelState
    /**
     * Plain LiveData, not an event, so the last effect is kept and a newly attached observer
     * receives it again.
     */
    private val mutableTextToSpeech = MutableLiveData<TextToSpeechViewEffect>()
    val textToSpeechLiveData: LiveData<TextToSpeechViewEffect> = mutableTextToSpeech
    /**
     * Wrapped in LifecycledObject so observeEvent hands each start or finish to only one observer.
     */
    private val mutableNavigationState = MutableLiveData<LifecycledObject<NavigationStatusViewEffect>>()
    val navigationStateEvent: LiveData<LifecycledObject<NavigationStatusViewEffect>> = mutableNavigationState

    /**
     * Set by start and cleared by stop; isNavigating reads it.
     */
    private var locationJob: Job? = null
    /**
     * The last effect chosen, whether it was said or not, so the same announcement is not repeated
     * on every location.
     */
    private var lastTextToSpeech: TextToSpeechViewEffect? = null

    /**
     * Changing the type re-estimates only the current time to finish from the last distance; with
     * no distance yet, that time stays null.
     */
    var navigationType: NavigationType = NavigationTypes.foot
        set(value) {
            field = value
            update { copy(type = value, currentTimeToFinish = distanceToFinish?.timeFor(value)) }
        }

    /**
     * Cancels any earlier run first, so its locations stop updating the state.
     */
    fun start(navigation: Navigation) {
        locationJob?.cancel()
        // Forgetting the last announcement lets the new run say its first one, even if it equals
        // the previous run's last one.
        lastTextToSpeech = null
        // A fresh state drops the commands, distances and errors left from the previous run.
        mutableViewState.value = NavigationViewState(isNavigating = true, type = navigationType)
        mutableNavigationState.value = LifecycledObject(NavigationStatusViewEffect.NavigationStarted)
        locationJob = launch {
            // Only the kind of result is used, to tell why location may be unavailable; the
            // position itself is ignored.
            val error = when (getLastLocation(permissions)) {
                LocationState.NoPermission -> LocationError.NO_PERMISSION
                LocationState.LocationDisabled -> LocationError.LOCATION_DISABLED
                LocationState.NoLocation -> LocationError.NO_LOCATION
                is LocationState.Success -> null
            }
            // Success clears the error; NO_LOCATION is shown, but the run still goes on to wait
            // for updates.
            update { copy(isError = error != null, locationError = error) }
            // Without permission, or with location off, the stream is not started and the run ends
            // with the error shown.
            if (error == LocationError.NO_PERMISSION || error == LocationError.LOCATION_DISABLED) return@launch
            observeLocation(locationRequest, permissions) { location ->
                val message = navigation.updateLocation(location.toLatLngAlt())
                val result = message.result
                // Location speed is in metres per second, and times 3.6 gives km/h: 5 m/s becomes
                // 18 km/h. It is null when the fix has no speed.
                val speedKmH = if (location.hasSpeed()) location.speed * 3.6 else null
                update {
                    // The distance left comes from OnRoute, is zero when Finished, and is kept
                    // from the last state while OutOfRoute.
                    val toFinish = (result as? NavigationResult.OnRoute)?.distanceToFinish
                        ?: if (result is NavigationResult.Finished) Distance(0.0) else distanceToFinish
                    // Commands and all the per-type times are rebuilt from each message, so the
                    // pages follow the landmarks that remain.
                    copy(
                        isError = result is NavigationResult.OutOfRoute,
                        isFinished = result is NavigationResult.Finished,
                        locationError = if (result is NavigationResult.OutOfRoute) LocationError.OUT_OF_ROUTE else null,
                        commands = message.commandsAheadOfUser.commands.map(::NavigationCommand),
                        distanceToFinish = toFinish,
                        currentSpeedKmH = speedKmH,
                        currentTimeToFinish = toFinish?.timeFor(navigationType),
                        timeToFinishWalk = toFinish?.timeFor(NavigationTypes.foot),
                        timeToFinishBike = toFinish?.timeFor(NavigationTypes.bike),
                        timeToFinishCar = toFinish?.timeFor(NavigationTypes.car),
                    )
                }
                // Null when no commands are ahead; then only finished or out of route can be said.
                val closest = message.commandsAheadOfUser.closestCommand
                // Order matters: finishing beats being out of route, which beats a command. A
                // missing or unimportant command gives Reset.
                val textToSpeech = when {
                    result is NavigationResult.Finished -> TextToSpeechViewEffectResult.IsFinished
                    result is NavigationResult.OutOfRoute -> TextToSpeechViewEffectResult.OutOfRoute
                    closest?.isImportant() == true -> TextToSpeechViewEffectResult.NewCommand(closest)
                    else -> TextToSpeechViewEffectResult.Reset
                }.textToSpeechViewEffect
                // Each announcement once, until something else is to be said
                if (textToSpeech.said() != lastTextToSpeech?.said()) {
                    // The remembered effect is updated even when muted or Reset, so turning sound
                    // on later does not replay an announcement that has already passed.
                    lastTextToSpeech = textToSpeech
                    // Reset is recorded but never emitted, because its effect is one shared
                    // instance; with sound off, nothing is emitted.
                    if (mutableSoundEnabled.value == true && textToSpeech != TextToSpeechViewEffectResult.Reset.textToSpeechViewEffect)
                        mutableTextToSpeech.value = textToSpeech
                }
            }
        }
    }

    /**
     * Ends the run, resets the view to idle keeping only the chosen type, and sends the finish
     * event even if nothing was running.
     */
    fun stop() {
        locationJob?.cancel()
        // Cleared so that isNavigating reports false.
        locationJob = null
        mutableViewState.value = NavigationViewState(type = navigationType)
        mutableNavigationState.value = LifecycledObject(NavigationStatusViewEffect.NavigationFinished)
    }

    fun isNavigating() = locationJob != null

    fun enableSound() {
        mutableSoundEnabled.value = true
    }

    fun disableSound() {
        mutableSoundEnabled.value = false
    }

    fun showTopPanel() {
        mutablePanelState.value = true
    }

    fun hideTopPanel() {
        mutablePanelState.value = false
    }

    /**
     * Applies change to the current state, or to a default one if the LiveData holds null;
     * setValue is allowed only on the main thread.
     */
    private fun update(change: NavigationViewState.() -> NavigationViewState) {
        mutableViewState.value = (mutableViewState.value ?: NavigationViewState()).change()
    }

    /**
     * The equality key for announcements leaves distance out, so the same turn at 300 m and then
     * at 100 m compares equal and is said once.
     */
    private fun TextToSpeechViewEffect.said() = Triple(nextCommand?.landmark, isOutOfRoute, isFinished)

    // At the usual speed of each type: walking 5 km/h, cycling 15 km/h, driving 50 km/h
    private fun Distance.timeFor(type: NavigationType) = when (type) {
        // Road bikes use the bike speed. Metres are divided by metres per second: 1500 m by bike
        // at 15 km/h (4.17 m/s) takes 360 s.
        NavigationTypes.bike, NavigationTypes.roadBike -> 15.0
        NavigationTypes.car -> 50.0
        else -> 5.0
    }.let { kmH -> (inMeters / (kmH / 3.6)).seconds }
}

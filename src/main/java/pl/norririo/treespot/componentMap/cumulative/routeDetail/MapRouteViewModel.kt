/*
 * Drives the route detail screen. Each public action posts a MapRouteViewResult into
 * mutableResultData, and scanMap combines it with the previous MapRouteViewState through
 * mapResultToState to feed stateData. Navigation runs through NavigationManager, whose message
 * callback does two things: it posts route updates into the same result stream, and it decides
 * which spoken instruction, if any, goes out on textToSpeechFlow. lastTextToSpeech is the shared
 * memory that keeps announcements from repeating. lastActiveView lets the hide toggle bring back
 * the panel that was shown before hiding.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.flow.asFlow
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.navigationEngine.state.NavigationResult
import pl.norririo.library.navigationViewLibrary.viewData.TextToSpeechViewEffect
import pl.norririo.library.navigationViewLibrary.viewData.TextToSpeechViewEffectResult
import pl.norririo.treespot.componentMap.cumulative.routeDetail.navigation.NavigationManager
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.library.navigationEngine.command.NextCommand

class MapRouteViewModel : BaseCoroutineViewModel() {

    private val mutableStateData = MediatorLiveData<MapRouteViewState>()
    val stateData: LiveData<MapRouteViewState> = mutableStateData

    /**
     * Holds the last effect sent to the channel; each speech branch below compares against it so
     * the same command, out-of-route notice or finish notice is not sent twice in a row.
     */
    private var lastTextToSpeech: TextToSpeechViewEffect? = null
    /**
     * CONFLATED keeps only the newest unread effect, so send never suspends and a slow collector
     * skips stale instructions instead of hearing a backlog.
     */
    private val mutableTextToSpeechChannel: Channel<TextToSpeechViewEffect> =
        Channel(capacity = Channel.CONFLATED)
    val textToSpeechFlow: Flow<TextToSpeechViewEffect> = mutableTextToSpeechChannel.asFlow()

    private val mutableResultData = MutableLiveData<MapRouteViewResult>()

    init {
        // Starts from the default state (INFO panel, no route) and rebuilds it from every result
        // posted afterwards.
        mutableStateData.scanMap(MapRouteViewState(), mutableResultData, ::mapResultToState)
    }

    //region Fields
    val navigationActive: Boolean
        get() = manager.isNavigating()

    /**
     * Holds the panel to restore when the hidden panel is shown again; it starts at INFO.
     */
    private var lastActiveView = RouteDetailActiveViewType.INFO

    /**
     * The manager receives this view model, and navigationActive asks it for its state on every
     * read rather than caching a flag.
     */
    private val manager = NavigationManager(this)
    //endregion

    //region Result handling
    private fun mapResultToState(
        lastState: MapRouteViewState,
        result: MapRouteViewResult
    ): MapRouteViewState =
        result.toViewState(lastState)

    fun mapRouteSelected(mapRoute: MapRoute) {
        // Loaded also switches the panel back to INFO.
        mutableResultData.value = MapRouteViewResult.Loaded(mapRoute)
    }

    fun showInfoPanel() {
        mutableResultData.value = MapRouteViewResult.NewActiveView(RouteDetailActiveViewType.INFO)
    }

    fun showPois() {
        mutableResultData.value = MapRouteViewResult.NewActiveView(RouteDetailActiveViewType.POI)
    }

    fun showChart() {
        mutableResultData.value = MapRouteViewResult.NewActiveView(RouteDetailActiveViewType.CHART)
    }

    fun showNavigation() {
        mutableResultData.value =
            MapRouteViewResult.NewActiveView(RouteDetailActiveViewType.NAVIGATION)
    }

    /**
     * Works as a toggle. With POI showing, the first call saves POI and posts EMPTY; the second
     * call finds EMPTY and posts POI again.
     */
    fun hideRoutePanelClicked() {
        val currentActiveView = mutableStateData.value?.activeView

        val newActiveView = if (currentActiveView == RouteDetailActiveViewType.EMPTY) {
            lastActiveView

        } else {
            saveLastActiveView(currentActiveView)
            RouteDetailActiveViewType.EMPTY
        }
        mutableResultData.value = MapRouteViewResult.NewActiveView(newActiveView)
    }

    private fun saveLastActiveView(currentActiveView: RouteDetailActiveViewType?) {
        // A null state value, meaning nothing has been mapped yet, leaves the saved view as it
        // was.
        if (currentActiveView != null) {
            lastActiveView = currentActiveView
        }
    }
    //endregion

    //region Navigation
    fun startNavigation(navigation: pl.norririo.library.navigationEngine.navigation.Navigation) {
        // The callback runs for each navigation message. It posts the message with postValue,
        // which is allowed off the main thread, then picks the speech effect inside a coroutine,
        // because channel send is a suspending call.
        manager.startNavigation(navigation) { navigationMessage ->
            mutableResultData.postValue(
                MapRouteViewResult.NewNavigationMessage(navigationMessage)
            )

            val navigationResult = navigationMessage.result
            val isFinished = navigationResult is NavigationResult.Finished
            val isOutOfRoute = navigationResult is NavigationResult.OutOfRoute

            // Checks run in priority order: finished beats out-of-route, which beats the next
            // command.
            launch {
                if (isFinished.not()) {
                    if (isOutOfRoute.not()) {
                        val commandsAheadOfUser = navigationMessage.commandsAheadOfUser
                        val textToSpeechViewEffect =
                            if (commandsAheadOfUser.closestCommand?.isImportant() == true) {
                                TextToSpeechViewEffectResult.NewCommand(
                                    commandsAheadOfUser.closestCommand as NextCommand
                                ).textToSpeechViewEffect
                            } else {
                                TextToSpeechViewEffectResult.Reset.textToSpeechViewEffect
                            }

                        // The same command is said once, however many updates find it ahead
                        if (textToSpeechViewEffect.nextCommand == null || textToSpeechViewEffect.nextCommand.landmark != lastTextToSpeech?.nextCommand?.landmark) {
                            mutableTextToSpeechChannel.send(textToSpeechViewEffect)
                            lastTextToSpeech = textToSpeechViewEffect
                        }

                    } else if (lastTextToSpeech?.isOutOfRoute != true) {
                        // Out-of-route is announced once and repeats only after some other effect
                        // has replaced lastTextToSpeech.
                        val textViewEffect =
                            TextToSpeechViewEffectResult.OutOfRoute.textToSpeechViewEffect

                        mutableTextToSpeechChannel.send(textViewEffect)
                        lastTextToSpeech = textViewEffect
                    }

                } else if (lastTextToSpeech?.isFinished != true) {
                    // Finishing is announced once by the same rule, because lastTextToSpeech then
                    // reports isFinished.
                    val textViewEffect =
                        TextToSpeechViewEffectResult.IsFinished.textToSpeechViewEffect

                    mutableTextToSpeechChannel.send(textViewEffect)
                    lastTextToSpeech = textViewEffect
                }
            }
        }
    }

    fun stopNavigation() {
        // The manager supplies the result of stopping, and postValue applies it to the state
        // later.
        mutableResultData.postValue(manager.stopNavigation())
    }
    //endregion
}

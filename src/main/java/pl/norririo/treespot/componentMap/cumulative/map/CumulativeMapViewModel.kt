/*
 * Drives a map screen that shows places, events and styled route segments, and lets the user pick
 * trips and navigation end points. Public calls launch coroutines that load data through the two
 * loaders and the segments repository. Each loaded result is pushed into mutableResultData and
 * combined with the previous state by mapToState to produce viewStateData. One-off reactions such
 * as camera moves and trip popups are sent separately on viewEffectData. Camera moves come from a
 * CumulativeMapAnimator that must be set through registerAnimator. The last loaded events and
 * places are cached so each load can report the positions of both together.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.commonModel.loaders.loader.DefaultEventLoader
import pl.norririo.treespot.commonModel.loaders.loader.DefaultPlaceLoader
import pl.norririo.treespot.componentMap.cumulative.map.viewData.CumulativeMapViewEffect
import pl.norririo.treespot.componentMap.cumulative.map.viewData.CumulativeMapViewResult
import pl.norririo.treespot.componentMap.cumulative.map.viewData.CumulativeMapViewState
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.coretreespotbridge.router.Router
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimator
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.item.BasePositionableItem
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.segment.StylableSegment
import pl.norririo.treespot.guideCommon.segment.StyledSegmentsRepository
import pl.norririo.treespot.guideCommon.trip.ClickedTrips
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

/**
 * The place and event repositories are only handed to the loaders below, while the segments and
 * trips repositories are kept as properties.
 */
class CumulativeMapViewModel(
    placeRepository: PlaceRepository,
    eventRepository: EventRepository,
    private val styledSegmentsRepository: StyledSegmentsRepository,
    internal val tripRepository: TripRepository
) : BaseCoroutineViewModel() {

    /**
     * Stays null until registerAnimator is called. While it is null, loads still update state but
     * never post MoveToPosition.
     */
    private var animator: CumulativeMapAnimator? = null
    /**
     * Empty, so loadSegments and reloadSegments request segments with no modifiers unless given
     * some.
     */
    val defaultModifiers = listOf<ItemModifier>()

    /**
     * Read from placeLoader at each access, so it follows the modifiers of the latest place load.
     */
    val currentModifiers: List<ItemModifier>
        get() = placeLoader.currentModifiers

    private var mutableViewStateData = MediatorLiveData<CumulativeMapViewState>()
    val viewStateData: LiveData<CumulativeMapViewState> = mutableViewStateData
    /**
     * Effects are wrapped in LifecycledObject and sent with postEvent, apart from state, because
     * they describe one-off actions.
     */
    private val mutableViewEffectData = MutableLiveData<LifecycledObject<CumulativeMapViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<CumulativeMapViewEffect>> = mutableViewEffectData
    /**
     * Never exposed directly. Every result set here becomes a new state through mapToState.
     */
    private var mutableResultData = MutableLiveData<CumulativeMapViewResult>()
    internal val eventLoader = DefaultEventLoader(eventRepository, onLoaded = ::onEventsLoaded)
    internal val placeLoader = DefaultPlaceLoader(placeRepository, onLoaded = OnPlacesLoaded(this))

    init {
        // Properties are initialized in declaration order, so this block may only use those
        // declared above it. It seeds the state with a default CumulativeMapViewState and combines
        // each later result with the last state.
        mutableViewStateData.scanMap(CumulativeMapViewState(), mutableResultData, ::mapToState)
    }

    internal fun mapToState(
        lastState: CumulativeMapViewState,
        result: CumulativeMapViewResult
    ): CumulativeMapViewState {
        // Each result type decides how it changes the previous state, so adding a result kind
        // needs no change here.
        return result.toViewState(lastState)
    }

    private val blockScope = LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    /**
     * Kept so that a load of one kind can be merged with the last list of the other kind. Both
     * start empty, so the first load reports only its own items.
     */
    private var eventPois: List<Event> = emptyList()
    private var placePois: List<Place> = emptyList()

    internal suspend fun onEventsLoaded(events: List<Event>) {
        eventPois = events
        // Example: if 3 places were loaded earlier and 2 events arrive now, the animator gets 5
        // positions, with the events first. The camera effect is posted before the state result.
        onPoisLoaded(eventPois + placePois)
        mutableResultData.changeValue(CumulativeMapViewResult.EventsLoaded(events))
    }

    internal suspend fun onPlacesLoaded(places: List<Place>) {
        placePois = places
        onPoisLoaded(placePois + eventPois)
        mutableResultData.changeValue(CumulativeMapViewResult.PlacesLoaded(places))
    }

    internal suspend fun loadStyledSegments(modifiers: List<ItemModifier>) {
        val segments = styledSegmentsRepository.get(modifiers)
        // The camera reaction runs before the result reaches state, the same order used for places
        // and events.
        onSegmentsLoaded(segments.collection)
        mutableResultData.changeValue(CumulativeMapViewResult.SegmentsLoaded(segments.collection))
    }

    private fun onSegmentsLoaded(segments: List<StylableSegment>) {
        // No effect is posted if no animator is registered, or if the animator returns null for
        // these segments.
        animator?.onSegmentsLoaded(segments)?.let {
            mutableViewEffectData.postEvent(CumulativeMapViewEffect.MoveToPosition(it))
        }
    }

    private fun onPoisLoaded(result: List<BasePositionableItem>) {
        // Only positions are passed on, so places and events are treated alike by the animator.
        animator?.onPoisLoaded(result.map { it.position })?.let {
            mutableViewEffectData.postEvent(CumulativeMapViewEffect.MoveToPosition(it))
        }
    }

    fun loadPois(modifiers: List<ItemModifier>) {
        // Runs through the block scope under its own key, unlike reloadPois, which launches
        // directly.
        blockScope.executeOnce("loadPois") {
            launch(block = LoadPlacesWithPosition(this, modifiers))
        }
    }

    fun loadEvents(modifiers: List<ItemModifier>) {
        blockScope.executeOnce("loadEvents") {
            launch(block = LoadEventsWithPosition(this, modifiers))
        }
    }

    fun loadSegments(modifiers: List<ItemModifier> = defaultModifiers) {
        blockScope.executeOnce("loadSegments") {
            launch(block = LoadStyledSegments(this, modifiers))
        }
    }

    fun reloadPois(modifiers: List<ItemModifier>) {
        launch {
            // WithPosition is always appended, so [] becomes [WithPosition]. Results come back
            // through the loader's onLoaded callback, not here.
            placeLoader.loadPlaces(modifiers + ItemModifier.WithPosition)
        }
    }

    fun reloadSegments(modifiers: List<ItemModifier> = defaultModifiers) {
        launch {
            // Calls loadStyledSegments directly, without the block scope used by loadSegments.
            loadStyledSegments(modifiers)
        }
    }

    fun registerAnimator(animator: CumulativeMapAnimator) {
        this.animator = animator
    }

    fun onMapClicked(position: LatLngAlt, zoom: Float, router: Router) {
        launch(block = FindClickedTrips(position, zoom, router, this))
    }

    internal fun tripsClicked(clickedTrips: ClickedTrips) {
        mutableViewEffectData.postEvent(CumulativeMapViewEffect.ShowClickedTrips(clickedTrips))
    }

    internal fun noneTripClicked(position: LatLngAlt) {
        mutableViewEffectData.postEvent(CumulativeMapViewEffect.ClickedInMap(position))
    }

    fun mapRouteSelected(mapRoute: MapRoute) {
        // postValue delivers the result to the main thread later, so this can be called from any
        // thread.
        mutableResultData.postValue(CumulativeMapViewResult.OnTripSelected(mapRoute))
        mutableViewEffectData.postEvent(CumulativeMapViewEffect.OnTripSelected(mapRoute))
    }

    fun mapRouteDeselected() {
        mutableResultData.postValue(CumulativeMapViewResult.OnTripDeselected)
    }

    fun showEndNavigationPoint(position: LatLngAlt) {
        mutableResultData.postValue(CumulativeMapViewResult.OnNavigationEndPointSelected(position))
        mutableViewEffectData.postEvent(CumulativeMapViewEffect.OnNavigationEndPointSelected(position))
    }

    fun showStartNavigationPoint(position: LatLngAlt) {
        mutableResultData.postValue(
            CumulativeMapViewResult.OnNavigationStartPointSelected(
                position
            )
        )
        mutableViewEffectData.postEvent(CumulativeMapViewEffect.OnNavigationStartPointSelected(position))
    }

    fun swapNavigationPoints() {
        // Only a result is sent and no effect, so the swap shows up in state alone.
        mutableResultData.postValue(CumulativeMapViewResult.SwapNavigationPoints)
    }

    fun hideStartNavigationPoint() {
        mutableResultData.postValue(CumulativeMapViewResult.OnNavigationStartPointCleared)
    }

    fun hideEndNavigationPoint() {
        mutableResultData.postValue(CumulativeMapViewResult.OnNavigationEndPointCleared)
    }

    fun updateCamera(update: CameraPositionUpdate.ToPointZoom) {
        mutableViewEffectData.postEvent(CumulativeMapViewEffect.MoveToPosition(update))
    }

    fun removeSegments() {
        // Sets value directly instead of using postValue, so this must run on the main thread. The
        // empty list clears segments from state without calling the animator.
        mutableResultData.value = CumulativeMapViewResult.SegmentsLoaded(emptyList())
    }
}

/*
 * Turns the map's route-planning panel into a small state machine for choosing a start and end
 * point and then building a walking route. User actions become MapNavigationViewResult values
 * posted to mutableResultData, and stateData is derived from them, starting from a default
 * MapNavigationViewState. One-off outcomes go to effectData as events instead: selected or cleared
 * positions, the built MapRoute, or a route-not-found notice. startNavigation works only once both
 * selected points in the current state are Position values; otherwise no route is built and the
 * exception goes to the error path. Map and POI clicks pick a point only while the state says a
 * start or end point is being selected, and they always reset that mode to NONE.
 */
package pl.norririo.treespot.componentMap.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.router.RouteFinderFactory
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.waitForLocation
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.error.OngoingRequest
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.foundRoute.FoundRoute
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.result.DefaultSearchResult
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.units.distance.meters
import pl.norririo.treespot.commonMap.poi.Poi
import pl.norririo.treespot.commonModel.LocationRequests
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.componentMap.mapRoute.MapRouteDetailConnection
import pl.norririo.treespot.componentMap.navigation.viewData.MapNavigationViewEffect
import pl.norririo.treespot.componentMap.navigation.viewData.MapNavigationViewResult
import pl.norririo.treespot.componentMap.navigation.viewData.MapNavigationViewState
import pl.norririo.treespot.coretreespotbridge.router.point.RoutePoint
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import pl.norririo.treespot.featureSearch.results.SearchResultSelectFromMap
import pl.norririo.treespot.featureSearch.results.SearchResultSelectedLocation
import pl.norririo.treespot.featureSearch.results.SearchResultUserLocation
import pl.norririo.treespot.guideCommon.item.BasePositionableItem
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.search.result.SearchResultLocation
import pl.norririo.treespot.guideCommon.search.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.search.result.SearchResultTrip
import pl.norririo.treespot.guideCommon.segment.SegmentWithAttribute
import pl.norririo.treespot.guideCommon.segment.StylableSegment
import pl.norririo.treespot.guideCommon.segment.attribute.SegmentAttribute
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

/**
 * Search results come from SearchEngine; trips and places are re-read from their repositories;
 * routes come from a finder that routeFinderFactory builds over the controlled router's segments.
 */
class MapNavigationViewModel(
    private val routeFinderFactory: RouteFinderFactory,
    private val search: SearchEngine,
    private val tripRepository: TripRepository,
    private val placeRepository: PlaceRepository
): BaseCoroutineViewModel() {

    /**
     * Derived state exposed as stateData; it is set up in init and never written directly here.
     */
    private val mutableStateData = MediatorLiveData<MapNavigationViewState>()
    val stateData: LiveData<MapNavigationViewState> = mutableStateData

    /**
     * Single input of results; coroutines write it with postValue, while the click handlers and
     * clearSelectPointState set value directly, so those must run on the main thread.
     */
    private val mutableResultData = MutableLiveData<MapNavigationViewResult>()

    /**
     * Effects are wrapped in LifecycledObject through postEvent; internal visibility lets other
     * classes in this module post effects too.
     */
    internal val mutableEffectData = MutableLiveData<LifecycledObject<MapNavigationViewEffect>>()
    val effectData: LiveData<LifecycledObject<MapNavigationViewEffect>> = mutableEffectData

    /**
     * Start and end queries each use their own DebounceLaunch, so a launch made for one field is
     * handled by a separate instance from the other field's.
     */
    private val startPointDebounce: DebounceLaunch = DebounceLaunch(this)
    private val endPointDebounce: DebounceLaunch = DebounceLaunch(this)

    /**
     * Default entries that clearStartSelection and clearEndSelection put back as the result list
     * of the cleared field.
     */
    private val customs: List<DefaultSearchResult> = listOf(
        SearchResultSelectFromMap,
        SearchResultUserLocation
    )

    /**
     * Falls back to NONE while no state has been emitted yet.
     */
    private fun getSelectingNavigationState(): SelectingNavigationPointState =
        stateData.value?.selectingNavigationPointState ?: SelectingNavigationPointState.NONE

    /**
     * Seeds the state with a default MapNavigationViewState and links mutableResultData to it
     * through MapNavigationResultToState, which receives this view model.
     */
    init {
        mutableStateData.scanMap(
            MapNavigationViewState(),
            mutableResultData,
            MapNavigationResultToState(this)
        )
    }

    /**
     * Reducer shape: the previous state plus one result gives the next state, and each result type
     * decides how through toViewState.
     */
    internal fun mapResultToState(
        lastState: MapNavigationViewState,
        result: MapNavigationViewResult
    ): MapNavigationViewState = result.toViewState(lastState)

    //<editor-fold desc="Query">
    fun queryForStartPoint(query: String) {
        // Searches with the raw query and posts the whole list as StartPointLoaded; an empty list
        // is posted the same way.
        startPointDebounce.launch(200.milliseconds) {
            val list = search.query(query)
            mutableResultData.postValue(
                MapNavigationViewResult.StartPointLoaded(
                    list
                )
            )
        }
    }

    fun queryForEndPoint(query: String) {
        endPointDebounce.launch(200.milliseconds) {
            val list = search.query(query)
            mutableResultData.postValue(
                MapNavigationViewResult.EndPointLoaded(
                    list
                )
            )
        }
    }
    //</editor-fold>

    //<editor-fold desc="Handle Navigation">
    fun startNavigation() {
        // Route search runs on the IO dispatcher, so results and effects are posted rather than
        // set.
        launch(DispatcherProvider.IO) {
            val error = try {
                // If a point is null, or is a Message rather than a Position, the cast or the !!
                // below throws; the catch turns that into the error passed to OngoingRequest.
                val start = mutableStateData.value?.selectedStartPoint as SelectedNavigationPoint.Position?
                val end = mutableStateData.value?.selectedEndPoint as SelectedNavigationPoint.Position?
                val foundRoute = routeFinderFactory.create(TreespotApplication.controlledRouter.getAllSegments())
                    .find(NavigationTypes.foot, arrayOf<LatLng>(start!!.position, end!!.position))
                // An incorrect route posts CouldntFindRoute directly; this path does not use the
                // exception handling.
                if (foundRoute.isCorrect) {
                    pushFoundMapRoute(foundRoute, start, end)
                } else {
                    mutableEffectData.postEvent(MapNavigationViewEffect.CouldntFindRoute)
                }
                // A null error means the search finished, whether or not a route was found.
                null
            } catch (e: Throwable) {
                e
            }
            // Only a thrown error goes to PostCouldntFindRoute, which is given this view model.
            OngoingRequest(error, false)
                .catch(PostCouldntFindRoute(this@MapNavigationViewModel))
        }
    }

    private fun pushFoundMapRoute(
        foundRoute: FoundRoute,
        startPoint: SelectedNavigationPoint.Position,
        endPoint: SelectedNavigationPoint.Position
    ) {
        // The segment gets id -1 and its points get segmentId 0; the trace points are copied one
        // to one with latitude, longitude and altitude.
        val segment = RouteSegment(id = -1)
        segment.points = foundRoute.trace.points.map {
            RoutePoint(it.latitude, it.longitude, it.altitude, segmentId = 0)
        }
        val attribute = SegmentWithAttribute(
            StylableSegment.Normal(segment),
            SegmentAttribute.createEmpty(1)
        )
        // Sum of distances between consecutive trace points
        var distance = 0.meters
        // For the points A, B and C, distance is A→B plus B→C; with zero or one point it stays 0
        // meters.
        var previous: LatLngAlt? = null
        for (point in foundRoute.trace.points) {
            if (previous != null) {
                distance += point.distanceToPoint(previous)
            }
            previous = point
        }
        // Walking time at 5 km/h, in minutes
        val time = distance.inKilometers / 5.0 * 60.0
        // Only a Finish landmark at the last trace point is added; an empty trace gives no
        // landmarks.
        val landmarks: List<Landmark> = if (foundRoute.trace.isNotEmpty()) {
            listOf(Landmark.Finish(foundRoute.trace.points.last()))
        } else {
            emptyList()
        }
        // The name joins both point names, for example "Park - Station"; at 2.5 km the duration is
        // 2.5 / 5 × 60 = 30 minutes, and the route carries no POIs and cannot open a detail view.
        val route = MapRoute(
            name = startPoint.name + " - " + endPoint.name,
            photo = Photo.Resource(R.drawable.navigation_icon),
            duration = time.minutes,
            length = distance,
            segments = listOf(attribute),
            pois = emptyList(),
            mapRouteDetailConnection = MapRouteDetailConnection.CannotStartDetail,
            navigation = foundRoute.createNavigation(landmarks, NavigationConfiguration()),
            navigationMessage = null
        )
        // The route is only sent as an effect; it is not stored in the state.
        mutableEffectData.postEvent(MapNavigationViewEffect.OnNavigationRouteCreated(route))
    }
    //</editor-fold>

    //<editor-fold desc="Select State">
    fun onStartPointResultSelected(result: SearchResult) {
        // Posts StartPointSelected for any point, including a Message; the position effect is sent
        // only when the point is a Position, since dispatchStartPointSelected drops null.
        launch {
            mapToSelectedNavigationPoint(result)?.also { selectedNavigationPoint ->
                mutableResultData.postValue(
                    MapNavigationViewResult.StartPointSelected(
                        selectedNavigationPoint
                    )
                )
            }.also {
                (it as? SelectedNavigationPoint.Position)?.position.also { startPosition ->
                    dispatchStartPointSelected(startPosition)
                }
            }
            // SearchResultSelectFromMap maps to null, so only this branch reacts to it, switching
            // to START so that the next map or POI click supplies the start point.
            if (result == SearchResultSelectFromMap){
                MapNavigationViewResult.SelectNavigationPointStateChanged(SelectingNavigationPointState.START).also { state ->
                    mutableResultData.changeValue(state)
                }
            }
        }
    }

    fun onEndPointResultSelected(result: SearchResult) {
        launch {
            mapToSelectedNavigationPoint(result)?.also { selectedNavigationPoint ->
                mutableResultData.postValue(
                    MapNavigationViewResult.EndPointSelected(selectedNavigationPoint)
                )
            }.also {
                (it as? SelectedNavigationPoint.Position)?.position.also { endPosition ->
                    dispatchEndPointSelected(endPosition)
                }
            }
            if (result == SearchResultSelectFromMap){
                MapNavigationViewResult.SelectNavigationPointStateChanged(SelectingNavigationPointState.END).also { state ->
                    mutableResultData.changeValue(state)
                }
            }
        }
    }

    /**
     * Restores the default entries as the start list and signals that the start position was
     * cleared.
     */
    fun clearStartSelection() {
        mutableResultData.postValue(
            MapNavigationViewResult.StartPointLoaded(customs)
        )
        mutableEffectData.postEvent(
            MapNavigationViewEffect.StartPositionCleared
        )
    }

    fun clearEndSelection() {
        mutableResultData.postValue(
            MapNavigationViewResult.EndPointLoaded(customs)
        )
        mutableEffectData.postEvent(
            MapNavigationViewEffect.EndPositionCleared
        )
    }

    /**
     * A null position, from a Message point or no point at all, sends no effect.
     */
    private fun dispatchEndPointSelected(endPosition: LatLngAlt?) {
        endPosition ?: return
        mutableEffectData.postEvent(
            MapNavigationViewEffect.EndPositionSelected(endPosition)
        )
    }

    private fun dispatchStartPointSelected(startPosition: LatLngAlt?) {
        startPosition ?: return
        mutableEffectData.postEvent(
            MapNavigationViewEffect.StartPositionSelected(startPosition)
        )
    }

    /**
     * The first matching branch wins, so the order of the is-checks matters if these result types
     * overlap.
     */
    private suspend fun mapToSelectedNavigationPoint(result: SearchResult): SelectedNavigationPoint? = when(result){
        is SearchResultTrip -> onTripSelected(result)
        is SearchResultPlace -> onPlaceSelected(result)
        is SearchResultLocation -> onLocationSelected(result)
        is SearchResultSelectedLocation -> SelectedNavigationPoint.Position(
            position = result.latLng,
            name = result.selectedResultText.getText(Core.appContext)
        )
        is SearchResultUserLocation -> onUserLocationSelected()
        is SearchResultSelectFromMap -> null
        else -> null
    }

    /**
     * Waits for a fast location fix with rateAfterFailure = 3; when no location comes back, the
     * point becomes a Message holding the location-error text, and its name is otherwise the
     * coordinates in geographic format.
     */
    private suspend fun onUserLocationSelected(): SelectedNavigationPoint? =
        LocationRequests.fastLocationRequest.waitForLocation(
            CoroutinePermissions.instance,
            rateAfterFailure = 3
        )?.toLatLngAlt()?.let { position ->
            SelectedNavigationPoint.Position(
                position = position,
                name = position.toGeographicCoordinateFormat()
            )
        } ?: SelectedNavigationPoint.Message(Core.appContext.getString(R.string.msg_location_error))

    private fun onLocationSelected(result: SearchResultLocation) = SelectedNavigationPoint.Position(
        position = result.location.position,
        name = result.location.name
    )

    /**
     * Expects the place to exist; a null from getPlace throws inside the launching coroutine, and
     * no point is posted.
     */
    private suspend fun onPlaceSelected(place: SearchResultPlace) = placeRepository.getPlace(ItemId.fromId(place.id))!!.let{
        SelectedNavigationPoint.Position(
            position = it.position,
            name = it.name
        )
    }

    /**
     * Reads the trip by the result's id and takes its position and name as the point.
     */
    private suspend fun onTripSelected(trip: SearchResultTrip) = tripRepository.getTrip(trip.id).let{
        SelectedNavigationPoint.Position(
            position = it.position,
            name = it.name
        )
    }

    /**
     * How the points are swapped is left to the SwapPoints result's toViewState.
     */
    fun swapPoints() {
        mutableResultData.postValue(MapNavigationViewResult.SwapPoints)
    }
    //</editor-fold>

    //<editor-fold desc="Cliked">
    fun onMapClicked(latLng: com.google.android.gms.maps.model.LatLng): Boolean {
        // A clicked coordinate becomes a SearchResultSelectedLocation, so it goes through the same
        // selection path as a search result.
        fun toSearchResult(latLng: com.google.android.gms.maps.model.LatLng): SearchResult =
            SearchResultSelectedLocation(
                latLng = latLng.toLatLngAlt(),
                icon = Photo.Resource(R.drawable.ic_distance_arrow)
            )

       // Selection is launched asynchronously; no point is chosen while the state is NONE.
       when(getSelectingNavigationState()) {
           SelectingNavigationPointState.START -> toSearchResult(latLng).also {
               onStartPointResultSelected(it)
           }
           SelectingNavigationPointState.END -> toSearchResult(latLng).also {
               onEndPointResultSelected(it)
           }
           else -> {}
       }
        // Returns true only if a point was being picked; for example, in START mode a click
        // selects the start point, returns true and leaves the mode at NONE. The reset to NONE
        // happens in every case.
        return (getSelectingNavigationState() != SelectingNavigationPointState.NONE).also {
            mutableResultData.value = MapNavigationViewResult.SelectNavigationPointStateChanged(SelectingNavigationPointState.NONE)
        }
    }
    //</editor-fold>

    //<editor-fold desc="Poi">
    fun onPoiClicked(poi: Poi): Boolean {
        // A POI becomes a SearchResultPlace, so its position and name are read again from
        // placeRepository through onPlaceSelected.
        fun toSearchResult(item: BasePositionableItem): SearchResult =
            SearchResultPlace(
                id = item.id,
                title = item.name,
                photo = Photo.Resource(R.drawable.ic_map_marker),
                latLng =  item.position
            )

        // Same branching as onMapClicked: the current mode decides which point the POI fills.
        when(getSelectingNavigationState()) {
            SelectingNavigationPointState.START -> toSearchResult(poi.item).also {
                onStartPointResultSelected(it)
            }
            SelectingNavigationPointState.END -> toSearchResult(poi.item).also {
                onEndPointResultSelected(it)
            }
            else -> {}
        }
        // Same return rule and unconditional reset to NONE as onMapClicked.
        return (getSelectingNavigationState() != SelectingNavigationPointState.NONE).also {
            mutableResultData.value = MapNavigationViewResult.SelectNavigationPointStateChanged(SelectingNavigationPointState.NONE)
        }
    }
    //</editor-fold>

    fun clearSelectPointState() {
        // Leaves selection mode without choosing a point; being a direct set, it must be called on
        // the main thread.
        mutableResultData.value = MapNavigationViewResult.SelectNavigationPointStateChanged(SelectingNavigationPointState.NONE)
    }
}

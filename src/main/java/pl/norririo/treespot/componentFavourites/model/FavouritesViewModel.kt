/*
 * Drives the favourites list screen. Repository changes, loader callbacks and loading markers are
 * turned into FavouritesListViewResult values, and each one is folded into a single
 * FavouritesListViewState. Results are pushed into mutableResultData, scanMap reduces each onto
 * the previous state in mutableStateData, and stateData exposes that state through a debounce. The
 * favourites stream is observed from construction, while places and trips load on demand through
 * loaders whose callbacks post their results back.
 */
package pl.norririo.treespot.componentFavourites.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.debounce
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonModel.loaders.loader.DefaultPlaceLoader
import pl.norririo.treespot.commonModel.loaders.loader.DefaultTripLoader
import pl.norririo.treespot.componentFavourites.model.viewData.FavouritesListViewResult
import pl.norririo.treespot.componentFavourites.model.viewData.FavouritesListViewState
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

class FavouritesViewModel(
    placeRepository: PlaceRepository,
    tripRepository: TripRepository,
    private val favouritesRepository: FavouritesRepository
) : BaseCoroutineViewModel() {
    private val mutableStateData = MediatorLiveData<FavouritesListViewState>()
    /**
     * Assigned in init as a 20 ms debounce of mutableStateData, so observers see that view rather
     * than every intermediate fold.
     */
    val stateData: LiveData<FavouritesListViewState>

    private val mutableResultData = MutableLiveData<FavouritesListViewResult>()

    private val functionBlock = LoggingFunctionBlock()

    init {
        stateData = mutableStateData.debounce(this, 20.milliseconds)
        // Every result is folded into the previous state held by mutableStateData
        scanMap(
            mediatorLiveData = mutableStateData,
            default = FavouritesListViewState(),
            source = mutableResultData,
            map = ::mapResultToState
        )

        launch {
            // Each emission becomes a FavouritesChanged result; postValue lets it be delivered
            // whatever thread the collector resumes on.
            favouritesRepository.observeAll().collect {
                mutableResultData.postValue(FavouritesListViewResult.FavouritesChanged(it))
            }
        }
    }

    /**
     * Initialized after the init block runs, which is fine because only the load methods use the
     * loaders.
     */
    private val placeLoader = DefaultPlaceLoader(
        placeRepository,
        ::onPlacesLoaded
    )
    private val tripLoader = DefaultTripLoader(
        tripRepository,
        ::onTripsLoaded
    )

    private fun mapResultToState(
        lastState: FavouritesListViewState,
        result: FavouritesListViewResult
    ): FavouritesListViewState {
        // The result subtype alone decides how the previous state changes.
        return result.toViewState(lastState)
    }

    private suspend fun onPlacesLoaded(result: List<Place>) {
        mutableResultData.changeValue(FavouritesListViewResult.PlacesLoaded(result))
    }

    private suspend fun onTripsLoaded(result: List<Trip>) {
        mutableResultData.changeValue(FavouritesListViewResult.TripsLoaded(result))
    }

    fun loadInitial() {
        // Keyed by name, so only the first call loads places; trips load only through loadTrips.
        functionBlock.executeOnce("loadInitial") {
            loadPlaces()
        }
    }

    fun loadTrips() {
        // Set synchronously through the value setter before launching, so Loading reaches the
        // state before the loader's result.
        mutableResultData.value = FavouritesListViewResult.Loading
        launch {
            tripLoader.loadTrips(listOf(ItemModifier.Favourites))
        }
    }

    fun loadPlaces() {
        mutableResultData.value = FavouritesListViewResult.Loading
        launch {
            placeLoader.loadPlaces(listOf(ItemModifier.Favourites))
        }
    }

    fun removePlace(item: Place) {
        launch {
            // Only the repository is changed; the list updates when observeAll emits and
            // FavouritesChanged is folded in.
            favouritesRepository.remove(item.id.rawValue)
        }
    }

    fun removeTrip(item: Trip) {
        launch {
            // Trips are removed by the same raw id path as places.
            favouritesRepository.remove(item.id.rawValue)
        }
    }
}

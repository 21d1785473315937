/*
 * Loads a place together with its events for the detail screen. load marks loading, fetches the
 * detail and then the events, and writes one result to resultData. scanMap folds each result into
 * the previous PlaceDetailViewState. One-off effects go out through effectData wrapped in
 * LifecycledObject. Each database update reloads the place currently held in the state.
 */
package pl.norririo.treespot.guideModel.place.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesWidgetModel
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

class PlaceDetailViewModel(
    private val placeDetailRepository: PlaceDetailRepository,
    private val eventRepository: EventRepository,
    favouritesRepository: FavouritesRepository
) : BaseCoroutineViewModel() {

    /**
     * Holds raw results only. The view state is derived from them, so new outcomes must be written
     * here rather than to the state.
     */
    private val resultData = MutableLiveData<PlaceDetailViewResult>()
    /**
     * A MediatorLiveData so that scanMap can feed it from resultData.
     */
    private val mutableStateData = MediatorLiveData<PlaceDetailViewState>()
    internal val stateData: LiveData<PlaceDetailViewState> = mutableStateData

    /**
     * Wraps effects in LifecycledObject so that each effect is delivered as an event.
     */
    private val mutableEffectData = MutableLiveData<LifecycledObject<PlaceDetailViewEffect>>()
    val effectData: LiveData<LifecycledObject<PlaceDetailViewEffect>> = mutableEffectData

    /**
     * Shares this view model with the favourites widget.
     */
    val favouritesWidgetModel = FavouritesWidgetModel(favouritesRepository, this)

    init {
        // Starts from an empty PlaceDetailViewState and passes each result, together with the
        // previous state, to toViewState.
        mutableStateData.scanMap(PlaceDetailViewState(), resultData) { state, result -> result.toViewState(state) }
        // Reload the shown place whenever the database gets updated
        launch {
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                // Does nothing until a place has been loaded, because the chain yields null before
                // then.
                stateData.value?.placeDetail?.place?.id?.let { load(it) }
            }
        }
    }

    /**
     * The first load runs inside executeOnce under the key loadPlace. Database updates call load
     * directly instead.
     */
    fun loadPlace(itemId: ItemId) = executeOnce("loadPlace") { load(itemId) }

    private fun load(itemId: ItemId) {
        // Set synchronously before the coroutine starts, so the loading result always comes before
        // the loaded or error result.
        resultData.value = PlaceDetailViewResult.LoadingStarted
        launch {
            try {
                // The detail is fetched before the events. If either call fails, no partial result
                // is written.
                val placeDetail = placeDetailRepository.getPlaceDetail(itemId)
                // The events held in the place, soonest first
                val events = eventRepository.getEvents(
                    ItemSqlBuilder().withSimple().withEventAttributes()
                        .filterEventsByPlaceId { FilterOption.EQ(it, itemId.id) }
                        .sortByStartDate { SortOption.ASC(it) }
                        .buildSql()
                )
                // Posts the detail and the events together in one result.
                resultData.changeValue(PlaceDetailViewResult.OnPlaceLoaded(placeDetail, events))
            } catch (t: Throwable) {
                // Any failure of either fetch ends in ErrorOccured, which carries the throwable.
                resultData.changeValue(PlaceDetailViewResult.ErrorOccured(t))
            }
        }
    }

    fun navigateToCumulativeMap(itemId: ItemId) {
        // The load policy asks the map for this place only, through an Id modifier.
        val policy = CumulativeMapPolicy(
            CumulativeMapAnimatePolicy.ToPois(0, 14.0, false),
            CumulativeMapLoadPolicy.Places(ItemModifier.Id(itemId))
        )
        // Sent as a one-off effect rather than as state.
        mutableEffectData.postEvent(PlaceDetailViewEffect.OpenCumulativeMap(policy))
    }
}

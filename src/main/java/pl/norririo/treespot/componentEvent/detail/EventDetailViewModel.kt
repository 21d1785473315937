/*
 * Drives the event detail screen. loadEvent fetches an event's detail from the repository on a
 * coroutine and pushes loading, loaded or error results into resultData. scanMap folds each result
 * into the previous state to produce stateData. A collector started at construction reloads the
 * currently shown event on each database update, taking its id from the latest state. Navigation
 * to the cumulative map is sent separately as a one-time effect on effectData.
 */
package pl.norririo.treespot.componentEvent.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch

import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewEffect
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewResult
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewState
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

class EventDetailViewModel(
    private val eventRepository: EventRepository,
    favouritesRepository: FavouritesRepository
) : BaseCoroutineViewModel() {

    private val functionBlock = LoggingFunctionBlock()

    private val resultData = MutableLiveData<EventDetailViewResult>()

    /**
     * The screen's state is derived only from resultData through the scanMap set up in init, and
     * it is never written directly.
     */
    private val _stateData = MediatorLiveData<EventDetailViewState>()
    val stateData: LiveData<EventDetailViewState> get() = _stateData

    /**
     * Effects are kept apart from the folded state, so opening the map never becomes part of
     * EventDetailViewState.
     */
    private var _effectData = MutableLiveData<LifecycledObject<EventDetailViewEffect>>()
    val effectData: LiveData<LifecycledObject<EventDetailViewEffect>> get() = _effectData


    init {
        // Folding starts from a default EventDetailViewState, and each new result is reduced
        // against the previous state, never against a fresh one.
        _stateData.scanMap(
            initialState = EventDetailViewState(),
            source = resultData,
            reducer = ::mapResultToViewState
        )
        // Reload the shown event whenever the database gets updated
        launch {
            // The collector runs in this view model's coroutine scope, and each emission triggers
            // reloadEvent.
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                reloadEvent()
            }
        }
    }

    private fun mapResultToViewState(lastState: EventDetailViewState, result: EventDetailViewResult) = result.toViewState(lastState)


    /**
     * The load runs through functionBlock under the key loadEvent. Database-driven refreshes
     * bypass this guard by calling load directly.
     */
    fun loadEvent(itemId: ItemId) = functionBlock.executeOnce("loadEvent") {
        load(itemId)
    }

    private fun load(itemId: ItemId) {
        // This uses a synchronous setValue, which LiveData only allows on the main thread. As a
        // result, the loading result is reduced before the repository call starts.
        resultData.value = EventDetailViewResult.LoadingStarted
        launch {
            try {
                val eventDetail = eventRepository.getEventDetail(itemId)
                resultData.changeValue(EventDetailViewResult.OnEventLoaded(eventDetail))
            } catch (t: Throwable) {
                t.printStackTrace()
                // Any failure of the fetch becomes an error result wrapped in RequestFailure,
                // instead of propagating out of the coroutine.
                resultData.changeValue(EventDetailViewResult.ErrorOccured(RequestFailure(t)))
            }
        }
    }

    private fun reloadEvent() {
        // If no loaded detail with an id is in the state yet, the update is ignored. Otherwise the
        // same event is fetched again.
        stateData.value?.eventDetail?.event?.id?.let { load(itemId = it) }
    }

    fun navigateToCumulativeMap(itemId: ItemId) {
        // The policy restricts the map to events matching this single id.
        val policy = CumulativeMapPolicy(
            loadPolicy = CumulativeMapLoadPolicy.Events(
                modifier = ItemModifier.Id(
                    itemId = itemId
                )
            ),
            animatePolicy = CumulativeMapAnimatePolicy.ToPois(0, 14.0, false)
        )

        // The effect is posted wrapped in a LifecycledObject, because effectData carries that
        // type.
        _effectData.postEvent(EventDetailViewEffect.OpenCumulativeMap(policy))
    }

}

/*
 * Drives the event list screen by turning list modifiers into SQL queries and publishing the
 * loaded events as view state. Modifiers go to inHandler, which builds SQL from a fresh builder
 * and passes it to loadItemsAsync. loadItems runs the SQL through the repository, applies
 * outHandler with currentModifiers and pushes a result that scanMap folds into stateData.
 * Separately, categories are reloaded on each modifier change, any database update reloads with
 * currentModifiers, and one unmodified query emits every event as a one-time effect.
 */
package pl.norririo.treespot.componentEvent.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.componentEvent.list.viewData.EventsViewEffect
import pl.norririo.treespot.componentEvent.list.viewData.EventsViewResult
import pl.norririo.treespot.componentEvent.list.viewData.EventsViewState
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.event.EventPositionableItemModifierHandler
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel
import pl.norririo.treespot.guideModel.place.list.CategoriesModifiers

class EventListViewModel(
    private val eventRepository: EventRepository,
    internal val categoryRepository: CategoryRepository,
) : SqlItemListViewModel<Event, ItemSqlBuilder>() {

    /**
     * Written only by the scanMap set up in init, so screens observe stateData and never set state
     * directly.
     */
    private val mutableStateData = MediatorLiveData<EventsViewState>()
    val stateData: LiveData<EventsViewState> = mutableStateData
    private val mutableResultData = MutableLiveData<EventsViewResult>()
    private val mutableEffectData = MutableLiveData<LifecycledObject<EventsViewEffect>>()
    val effectData: LiveData<LifecycledObject<EventsViewEffect>> = mutableEffectData
    /**
     * Takes createNewSqlBuilder as its builder factory, so every generated query keeps the
     * event-type filter.
     */
    private val inHandler = SqlItemModifierHandler(::createNewSqlBuilder) { sql ->
        loadItemsAsync(sql)
    }
    /**
     * Applied in loadItems to the fetched events together with currentModifiers.
     */
    private val outHandler = EventPositionableItemModifierHandler<Event>()
    internal val mutableSelectedCategoriesData = MutableLiveData<CategoriesModifiers>()
    val selectedCategories: LiveData<CategoriesModifiers> = mutableSelectedCategoriesData

    /**
     * Restricts rows to CategoryType.EVENT and adds the simple and event-attribute parts to the
     * query.
     */
    override fun createNewSqlBuilder(): ItemSqlBuilder {
        return ItemSqlBuilder()
            .filterByType {
                FilterOption.EQ(it, CategoryType.EVENT)
            }
            .withSimple()
            .withEventAttributes()
    }

    override val defaultModifiers: List<ItemModifier> = listOf(ItemModifier.Sort.StartDate(true))

    init {

        // Folds each value of mutableResultData into the previous state through mapResultToState,
        // starting from an empty EventsViewState.
        mutableStateData.scanMap(
            EventsViewState(),
            mutableResultData,
            ::mapResultToState
        )

        // Each non-null modifier list triggers a category reload, posted together with those
        // modifiers; postValue is used because this runs inside a coroutine.
        itemModifierData.observeSkipNull(this) { modifiers ->
            launch {
                categoryRepository
                    .getCategories(
                        CategoryType.EVENT
                    ).also {
                        mutableSelectedCategoriesData.postValue(CategoriesModifiers(it, modifiers = modifiers))
                    }
            }
        }

        launch {

            // Reloads with currentModifiers on every database update so the list follows changes
            // without user action.
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                loadWithModifiers(currentModifiers)
            }
        }
        launch {

            preloadEvents()
        }
    }

    /**
     * Runs the base builder's SQL with no modifiers and emits the whole event list as an
     * AllEventsLoaded effect.
     */
    private suspend fun preloadEvents() {
        eventRepository
            .getEvents(
                createNewSqlBuilder().buildSql(),
            ).also {
                mutableEffectData.postEvent(EventsViewEffect.AllEventsLoaded(it))
            }
    }

    fun loadAll() {
        // Runs inside executeOnce under the key "loadAll" and applies defaultModifiers, not
        // currentModifiers.
        executeOnce("loadAll") {
            loadWithModifiers(modifiers = defaultModifiers)
        }
    }

    internal fun mapResultToState(lastState: EventsViewState, result: EventsViewResult): EventsViewState {
        return result.toViewState(lastState)
    }

    override suspend fun loadItems(sql: RawSql) {
        val events = eventRepository.getEvents(sql)
        // Wraps the events processed by outHandler in LoadedForList, which scanMap turns into the
        // next state.
        mutableResultData.changeValue(
            EventsViewResult.LoadedForList(
                outHandler.handle(
                    currentModifiers, events,
                )
            )
        )
    }

    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) {
        // Only hands the modifiers to inHandler, which builds the SQL and starts the load.
        inHandler.handle(modifiers)
    }

}

/*
 * Loads the trip list for one screen and folds each load result into a view state. Loads start
 * from loadAll or from every database update. The modifier list goes to inHandler through
 * executeLoadWithModifiers. inHandler is given createNewSqlBuilder and loadItemsAsync to build and
 * run the query. loadItems passes the fetched trips through outHandler and posts them as
 * TripsLoaded. Results from resultData and silentResultData are both folded into stateData by
 * mapResultToViewState, and every modifier change also republishes the selected TRIP categories.
 */
package pl.norririo.treespot.guideModel.trip.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.state.BoxedValue
import pl.norririo.library.mvvm.architecture.liveData.state.stateScanMap
import pl.norririo.library.mvvm.architecture.liveData.state.stateSilentScanMap
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.list.ListPositionableItemModifierHandler
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel
import pl.norririo.treespot.guideModel.place.list.CategoriesModifiers

class TripListViewModel(
    private val tripRepository: TripRepository,
    internal val categoryRepository: CategoryRepository
) : SqlItemListViewModel<Trip, ItemSqlBuilder>() {
    /**
     * Both arguments are lambdas, so inHandler calls back into this view model's
     * createNewSqlBuilder and loadItemsAsync whenever it handles a modifier list.
     */
    private val inHandler = SqlItemModifierHandler({ createNewSqlBuilder() }, { loadItemsAsync(it) })
    /**
     * Applied in loadItems to the trips already fetched, using currentModifiers.
     */
    private val outHandler = ListPositionableItemModifierHandler<Trip>()
    /**
     * When no location is available, this single Weight sort is the whole list that loadAll uses.
     */
    override val defaultModifiers: List<ItemModifier> = listOf(ItemModifier.Sort.Weight(false))

    /**
     * Written with postValue from loading coroutines, while silentResultData is set directly by
     * the map button methods.
     */
    private val resultData = MutableLiveData<TripListViewResult>()
    private val silentResultData = MutableLiveData<TripListViewResult>()

    internal val mutableSelectedCategoriesData = MutableLiveData<CategoriesModifiers>()
    val selectedCategories: LiveData<CategoriesModifiers> = mutableSelectedCategoriesData

    private val mutableStateData: MediatorLiveData<BoxedValue<TripListViewState>> =
        MediatorLiveData()
    val stateData: LiveData<BoxedValue<TripListViewState>> = mutableStateData

    init {
        // Both sources start from a default TripListViewState, and each result is applied on top
        // of the previous state.
        mutableStateData.stateScanMap(TripListViewState(), resultData, ::mapResultToViewState)
        mutableStateData.stateSilentScanMap(
            TripListViewState(),
            silentResultData,
            ::mapResultToViewState
        )

        // Each non-null modifier list refetches the TRIP category hierarchy and posts it together
        // with that list.
        itemModifierData.observeSkipNull(this) {
            launch {
                val hierarchy = categoryRepository
                    .getCategories(CategoryType.TRIP)
                mutableSelectedCategoriesData.postValue(CategoriesModifiers(hierarchy, it))
            }
        }

        // collect keeps suspending while the flow is active, so it needs its own coroutine. Every
        // update reloads with the current modifiers.
        launch {
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                loadWithModifiers(currentModifiers)
            }
        }
    }

    fun loadAll() = executeOnce("tripsLoading") {
        launch {
            val location = CoroutinePermissions.instance.getLastLocation()
            // Returns null when no location is known, which selects the defaults-only branch
            // below.
            val locationModifier = ItemModifier.create(location)
            // The location modifier goes first, so a known location gives [location modifier,
            // Weight(false)], while an unknown one gives [Weight(false)].
            val modifiers = if (locationModifier != null) listOf(
                locationModifier,
                *defaultModifiers.toTypedArray()
            )
            else
                defaultModifiers
            loadWithModifiers(modifiers)
        }
    }


    /**
     * Uses postValue because this suspend function is not guaranteed to run on the main thread.
     */
    override suspend fun loadItems(sql: RawSql) =
        tripRepository.getTrips(sql).let { outHandler.handle(currentModifiers, it) }.let {
            resultData.postValue(TripListViewResult.TripsLoaded(it))
        }

    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) =
        inHandler.handle(modifiers)

    /**
     * Limits rows to the TRIP category type and adds the simple and trip attribute parts of the
     * query.
     */
    override fun createNewSqlBuilder(): ItemSqlBuilder = ItemSqlBuilder()
        .filterByType { FilterOption.EQ(it, CategoryType.TRIP) }
        .withSimple()
        .withTripAttributes()

    private fun mapResultToViewState(
        lastState: TripListViewState,
        result: TripListViewResult
    ): TripListViewState =
        result.toViewState(lastState)

    fun hideMapButton() {
        // Uses setValue, so this method and showMapButton must be called on the main thread.
        silentResultData.value = TripListViewResult.MapButtonVisibilityChanged(false)
    }

    fun showMapButton() {
        silentResultData.value = TripListViewResult.MapButtonVisibilityChanged(true)
    }
}

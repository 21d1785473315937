/*
 * Lists places for the place list screen. A load turns the modifiers into an SQL query on a new
 * builder and runs it. The in-memory steps are then applied, and the places are posted as a result
 * that is folded into stateData. Each modifier change also reloads the place categories and
 * publishes them with those modifiers as selectedCategories, and a database update re-runs the
 * load with the current modifiers. The map button's visibility reaches the same state through a
 * separate silent result stream.
 */
package pl.norririo.treespot.guideModel.place.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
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
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel

class PlaceListViewModel(
    private val placeRepository: PlaceRepository,
    internal val categoryRepository: CategoryRepository
) : SqlItemListViewModel<Place, ItemSqlBuilder>() {
    /**
     * The SQL path: each handle call builds a query from createNewSqlBuilder and launches
     * loadItems with it.
     */
    private val inHandler = SqlItemModifierHandler({ createNewSqlBuilder() }, { loadItemsAsync(it) })
    private val outHandler = ListPositionableItemModifierHandler<Place>()
    /**
     * Weight(false) is a descending sort, which the SQL sort handler turns into a DESC order on
     * the weight column.
     */
    override val defaultModifiers: List<ItemModifier> = listOf(ItemModifier.Sort.Weight(false))

    private val resultData = MutableLiveData<PlaceListViewResult>()
    private val silentResultData = MutableLiveData<PlaceListViewResult>()

    private val mutableSelectedCategoriesData = MutableLiveData<CategoriesModifiers>()
    val selectedCategories: LiveData<CategoriesModifiers> = mutableSelectedCategoriesData

    private val mutableStateData = MediatorLiveData<BoxedValue<PlaceListViewState>>()
    val stateData: LiveData<BoxedValue<PlaceListViewState>> = mutableStateData

    init {
        mutableStateData.stateScanMap(PlaceListViewState(), resultData) { state, result -> result.toViewState(state) }
        mutableStateData.stateSilentScanMap(PlaceListViewState(), silentResultData) { state, result -> result.toViewState(state) }

        itemModifierData.observeSkipNull(this) {
            launch {
                mutableSelectedCategoriesData.postValue(CategoriesModifiers(categoryRepository.getCategories(CategoryType.PLACE), it))
            }
        }

        launch {
            TreespotDatabaseManager.observeDatabaseUpdate.collect { loadWithModifiers(currentModifiers) }
        }
    }

    /**
     * All three loads share the key placesLoading.
     */
    fun loadAll() = executeOnce("placesLoading") { launch(block = LoadAllPlacesNearestFirst(this)) }

    fun loadByCategoryId(categoryId: Int) =
        executeOnce("placesLoading") { launch(block = LoadPlacesOfCategory(this, categoryId)) }

    fun loadByCategoryIds(categoryIds: List<Int>) =
        executeOnce("placesLoading") { launch(block = LoadPlacesOfParentCategories(categoryIds, this)) }

    /**
     * Arguments are evaluated left to right, so currentModifiers is read before getPlaces
     * suspends, not when the places arrive, and it may differ from the list this query was built
     * from.
     */
    override suspend fun loadItems(sql: RawSql) =
        resultData.postValue(PlaceListViewResult.PlacesLoaded(outHandler.handle(currentModifiers, placeRepository.getPlaces(sql))))

    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) = inHandler.handle(modifiers)

    override fun createNewSqlBuilder(): ItemSqlBuilder = ItemSqlBuilder()
        .filterByType { FilterOption.EQ(it, CategoryType.PLACE) }
        .withSimple()

    /**
     * Uses setValue rather than postValue, so it updates at once and must be called on the main
     * thread.
     */
    fun hideMapButton() {
        silentResultData.value = PlaceListViewResult.MapButtonVisibilityChanged(false)
    }

    fun showMapButton() {
        silentResultData.value = PlaceListViewResult.MapButtonVisibilityChanged(true)
    }
}

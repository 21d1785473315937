/*
 * Keeps the widget's list of places as observable LiveData. `load()` runs a repository query in a
 * coroutine and posts the result. An `init` collector calls `load()` again on every
 * database-update event, so observers of `placesLiveData` get a fresh list after each change.
 * Places arrive only after `load()` is called or after the first update event.
 */
package pl.norririo.treespot.componentCategories.widgetPlaces

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository

class WidgetPlacesModel(
    lifecycleOwner: LifecycleOwner,
    private val placeRepository: PlaceRepository,
) : BaseWidgetModel(lifecycleOwner) {

    /**
     * This is the only writable holder; it is exposed to observers only through the read-only
     * `placesLiveData`.
     */
    private val mutablePlacesLiveData = MutableLiveData<List<Place>>()
    val placesLiveData: LiveData<List<Place>> = mutablePlacesLiveData

    init {

        // Reload places whenever the database reports an update
        launch {
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                // Each update event starts a new `load()`, which launches its own query coroutine.
                load()
            }
        }
    }

    fun load() {
        launch {

            // The query keeps only items of type PLACE, orders them by recommended and then by
            // weight (both descending), and takes at most 20 rows.
            val places = placeRepository.getPlaces(
                ItemSqlBuilder()
                    .filterByType {
                        FilterOption.EQ(it, CategoryType.PLACE)
                    }
                    .withSimple()
                    .sortByRecommended {
                        SortOption.DESC(it)
                    }
                    .sortByWeight {
                        SortOption.DESC(it)
                    }
                    .withLimitAndOffset(20)
                    .buildSql(),
            )
            // `postValue` can be called from any thread; if several values are posted before the
            // main thread handles them, only the last one is delivered.
            mutablePlacesLiveData.postValue(places)
        }
    }
}

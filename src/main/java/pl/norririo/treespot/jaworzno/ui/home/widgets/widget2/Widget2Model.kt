/*
 * Supplies the recommended-trips widget with a LiveData of trips, which load refills from the
 * repository. Construction starts collecting the database-update flow, so each update signal
 * reloads the trips. Construction never calls load itself, so the LiveData stays empty until an
 * update arrives or load is called.
 */
package pl.norririo.treespot.jaworzno.ui.home.widgets.widget2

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
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

class Widget2Model(
    lifecycleOwner: LifecycleOwner,
    private val tripRepository: TripRepository
) : BaseWidgetModel(lifecycleOwner) {

    private val mutableTripsLiveData = MutableLiveData<List<Trip>>()
    val tripsLiveData: LiveData<List<Trip>> = mutableTripsLiveData

    init {
        // Reload the trips whenever the database reports an update
        launch {
            TreespotDatabaseManager.observeDatabaseUpdate.collect(DatabaseUpdateCollector(this@Widget2Model))
        }
    }

    fun load() {
        launch {
            // Selects only trip items, ordered by the recommended value descending and then by
            // weight descending.
            val sql = ItemSqlBuilder()
                .filterByType { FilterOption.EQ(it, CategoryType.TRIP) }
                .withSimple()
                .withTripAttributes()
                .sortByRecommended { SortOption.DESC(it) }
                .sortByWeight { SortOption.DESC(it) }
                .withLimitAndOffset(20)
                .buildSql()
            val trips = tripRepository.getTrips(sql)
            // postValue may be called from any thread. If several posts land before the main
            // thread handles them, only the last list is delivered.
            mutableTripsLiveData.postValue(trips)
        }
    }
}

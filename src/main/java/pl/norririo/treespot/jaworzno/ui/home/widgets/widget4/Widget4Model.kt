/*
 * Loads up to 20 event-category items and publishes them through eventsLiveData, which Widget4
 * observes. Items are ordered by recommended and then by weight, both descending. The init block
 * collects TreespotDatabaseManager.observeDatabaseUpdate and calls load on each emission. Each
 * load launches its own coroutine, builds the SQL, queries EventRepository and posts the result.
 */
package pl.norririo.treespot.jaworzno.ui.home.widgets.widget4

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.event.repository.EventRepository

class Widget4Model(
    lifecycleOwner: LifecycleOwner,
    private val eventRepository: EventRepository,
) : BaseWidgetModel(lifecycleOwner) {

    /**
     * The mutable holder is private and exposed only as read-only LiveData, so only this model can
     * change the value.
     */
    private val mutableEventsLiveData = MutableLiveData<List<Event>>()
    val eventsLiveData: LiveData<List<Event>> = mutableEventsLiveData

    init {
        // Reload the events on every database update
        launch {
            TreespotDatabaseManager.observeDatabaseUpdate
                .collect {
                    // Nothing is posted until load runs, either on an update emission or when
                    // called from outside.
                    load()
                }
        }
    }

    fun load() {
        launch {
            ItemSqlBuilder()
                .filterByType { FilterOption.EQ(it, CategoryType.EVENT) }
                .withSimple()
                .withEventAttributes()
                .sortByRecommended { SortOption.DESC(it) }
                .sortByWeight { SortOption.DESC(it) }
                .withLimitAndOffset(20)
                .buildSql()
                .let {
                    eventRepository.getEvents(it)
                }
                .let(mutableEventsLiveData::postValue)
        }
    }
}

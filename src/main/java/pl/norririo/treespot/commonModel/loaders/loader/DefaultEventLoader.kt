/*
 * Loads events from EventRepository in two steps driven by ItemModifier lists. An SQL handler
 * turns the modifiers into a query limited to the EVENT category. A list handler then applies the
 * same modifiers to the fetched events before onLoaded gets them.
 */
package pl.norririo.treespot.commonModel.loaders.loader

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.list.ListPositionableItemModifierHandler
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler

class DefaultEventLoader(
    internal val eventRepository: EventRepository,
    internal val onLoaded: suspend (List<Event>) -> Unit
) {

    /**
     * Wired with createEventSqlBuilder as its builder source and executeEventQuery as the callback
     * for the built RawSql.
     */
    private val inHandler = SqlItemModifierHandler(
        sqlBuilderFactory = this::createEventSqlBuilder,
        onItemsSqlChanged = this::executeEventQuery
    )

    internal val outHandler = ListPositionableItemModifierHandler<Event>()

    var currentModifiers = listOf<ItemModifier>()
        private set

    internal fun createEventSqlBuilder(): ItemSqlBuilder {
        return ItemSqlBuilder()
            .withSimple()
            .withEventAttributes()
            .filterByType { FilterOption.EQ(it, CategoryType.EVENT) }
    }

    suspend fun loadEvents(modifiers: List<ItemModifier>) {
        // Stored before handling, because executeEventQuery reads currentModifiers rather than
        // taking them as a parameter.
        currentModifiers = modifiers
        inHandler.handle(modifiers)
    }

    internal suspend fun executeEventQuery(rawSql: RawSql) {
        // withContext waits for the launched child, so this method suspends until the query, the
        // list handling and onLoaded have all finished. onLoaded runs on the IO dispatcher.
        withContext(DispatcherProvider.IO) {
            launch {
                // The events given to onLoaded are the list returned by outHandler.handle, not the
                // raw repository result.
                eventRepository.getEvents(rawSql = rawSql).let { events ->
                    outHandler.handle(
                        modifiers = currentModifiers,
                        items = events
                    )
                }.also { events ->
                    onLoaded.invoke(events)
                }
            }
        }
    }
}

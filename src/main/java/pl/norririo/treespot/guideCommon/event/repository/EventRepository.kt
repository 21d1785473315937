/*
 * Loads events in bulk from a prebuilt SQL query, or the full detail of one event by its item id.
 */
package pl.norririo.treespot.guideCommon.event.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.event.EventDetail
import pl.norririo.treespot.guideCommon.item.ItemId

interface EventRepository {
    // The events of a query of ItemSqlBuilder().withSimple().withEventAttributes()
    suspend fun getEvents(rawSql: RawSql): List<Event>

    suspend fun getEventDetail(itemId: ItemId): EventDetail
}

/*
 * Reads events from the database and assembles one event's detail from its row with event
 * attributes, its texts, the places linked to it, its images and the contact fields taken from the
 * same texts.
 */
package pl.norririo.treespot.guideRepository

import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.event.EventDetail
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.item.ItemId

class SqlEventRepository : EventRepository {

    override suspend fun getEvents(rawSql: RawSql) = query(rawSql) { toEvent() }

    override suspend fun getEventDetail(itemId: ItemId): EventDetail {
        // first() throws NoSuchElementException when no event row matches the id.
        val event = getEvents(builder(itemId).withEventAttributes().buildSql()).first()
        val texts = texts(itemId)
        // The places where the event takes place
        val places = ItemSqlBuilder().withSimple().filterEventsByObjectId { FilterOption.EQ(it, itemId.id) }.buildSql()
        return EventDetail(event, texts.description, query(places) { toPlace() }, images(itemId), texts.numbers, texts.email, texts.www)
    }
}

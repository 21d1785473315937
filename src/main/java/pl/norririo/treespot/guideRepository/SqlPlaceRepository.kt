/*
 * Reads places from the database: lists come from prepared queries, one place from its item id,
 * and a place's detail combines its row, texts, the trips that pass through it, its images and its
 * contact fields.
 */
package pl.norririo.treespot.guideRepository

import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.PlaceDetail
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository

class SqlPlaceRepository : PlaceRepository, PlaceDetailRepository {

    override suspend fun getPlaces(rawSql: RawSql) = query(rawSql) { toPlace() }

    /**
     * Returns null rather than throwing when no place has this id.
     */
    override suspend fun getPlace(itemId: ItemId) = getPlaces(builder(itemId).buildSql()).firstOrNull()

    override suspend fun getPlaceDetail(itemId: ItemId): PlaceDetail {
        // The detail cannot be built without the place row, so an unknown id throws
        // NoSuchElementException with the id in its message.
        val place = getPlace(itemId) ?: throw NoSuchElementException("No place $itemId")
        val texts = texts(itemId)
        // The trips through the place
        val trips = ItemSqlBuilder().withSimple().withTripAttributes()
            .filterTripsByObjectId { FilterOption.EQ(it, itemId.id) }.buildSql()
        return PlaceDetail(place, texts.description, query(trips) { toTrip() }, images(itemId), texts.numbers, texts.email, texts.www)
    }
}

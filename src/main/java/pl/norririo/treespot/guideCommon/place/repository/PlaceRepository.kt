/*
 * Declares how places are read, either in bulk through a prepared query or one at a time by id.
 */
package pl.norririo.treespot.guideCommon.place.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.Place

interface PlaceRepository {
    // The places of a query of ItemSqlBuilder().withSimple()
    suspend fun getPlaces(rawSql: RawSql): List<Place>

    /**
     * The result is nullable, so every caller has to handle a missing place.
     */
    suspend fun getPlace(itemId: ItemId): Place?
}

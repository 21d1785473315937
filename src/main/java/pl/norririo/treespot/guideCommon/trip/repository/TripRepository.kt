/*
 * Declares how trips are read, either in bulk through a prepared query or one at a time by id.
 */
package pl.norririo.treespot.guideCommon.trip.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.trip.Trip

interface TripRepository {
    // The trips of a query of ItemSqlBuilder().withSimple().withTripAttributes()
    suspend fun getTrips(rawSql: RawSql): List<Trip>

    /**
     * Unlike PlaceRepository.getPlace, the return type is not nullable.
     */
    suspend fun getTrip(id: ItemId): Trip
}

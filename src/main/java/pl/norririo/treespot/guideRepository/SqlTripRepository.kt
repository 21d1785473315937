/*
 * Reads trips from the database and assembles a trip's detail from several queries: the places it
 * visits, its segments with their attributes and whether it is in the planner, plus the trip row,
 * its texts and its medium-size images with descriptions.
 */
package pl.norririo.treespot.guideRepository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.segment.SegmentWithAttribute
import pl.norririo.treespot.guideCommon.segment.attribute.SegmentAttribute
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.guideCommon.trip.TripTrace
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

class SqlTripRepository : TripRepository, TripDetailRepository {

    override suspend fun getTrips(rawSql: RawSql) = query(rawSql) { toTrip() }

    /**
     * first() throws NoSuchElementException when no trip has this id.
     */
    override suspend fun getTrip(id: ItemId) = getTrips(builder(id).withTripAttributes().buildSql()).first()

    override suspend fun getTripDetail(itemId: ItemId): TripDetail {
        // Places come in the trip's visiting order, named in the current language; a place without
        // a name row in that language is dropped by the inner join.
        val places = query(
            "SELECT item.*, l.name, l.address FROM trip_object o JOIN item ON item.id = o.object_id " +
                "JOIN item_lang l ON l.item_id = item.id AND l.lang = ? WHERE o.trip_id = ? ORDER BY o.seq", language, itemId.id,
        ) { toPlace() }
        // Each segment keeps its sequence number and two flags stored as integers, where only the
        // value 1 counts as true.
        val segments = query(
            "SELECT s.id, s.coordinates, t.seq, t.reversed, t.main_path FROM trip_segment t " +
                "JOIN segment s ON s.id = t.segment_id WHERE t.trip_id = ? ORDER BY t.seq", itemId.id,
        ) { SegmentWithAttribute(toRouteSegment(), SegmentAttribute(int("seq"), int("reversed") == 1, int("main_path") == 1)) }
        // Any matching planner row marks the trip as a favourite.
        val inFavourites = query("SELECT 1 FROM planner WHERE item_id = ?", itemId.id) { true }.isNotEmpty()
        return TripDetail(
            getTrip(itemId), texts(itemId).description, images(itemId).map { it.getWithDescription(ImageSize.MEDIUM) },
            places, TripTrace(segments), inFavourites,
        )
    }
}

/*
 * Collects the route segments of every trip that matches the given modifiers and merges segments
 * shared by several trips into one entry. Trips are queried first, with the modifiers applied to a
 * trip-only builder. Then each trip's segments are read in sequence order, and the decorator adds
 * that trip's style to the merged entry, so a segment listed by three trips gets three decorate
 * calls.
 */
package pl.norririo.treespot.guideRepository

import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierCreator
import pl.norririo.treespot.guideCommon.segment.StylableSegment
import pl.norririo.treespot.guideCommon.segment.StyledSegment
import pl.norririo.treespot.guideCommon.segment.StyledSegments
import pl.norririo.treespot.guideCommon.segment.StyledSegmentsRepository
import pl.norririo.treespot.guideCommon.segment.style.decorator.StyledSegmentDecorator

// The segments of the selected trips, each once in the trips' order, with the styles the decorator gives for each of its trips
class SqlStyledSegmentsRepository(private val decorator: StyledSegmentDecorator) : StyledSegmentsRepository {

    override suspend fun get(modifiers: List<ItemModifier>): StyledSegments {
        val builder = ItemSqlBuilder().withSimple().withTripAttributes().filterByType { FilterOption.EQ(it, CategoryType.TRIP) }
        // Keyed by the segment's raw id; the linked map keeps first-seen order, and that order
        // sets the output order.
        val segments = linkedMapOf<Int, StyledSegment>()
        for (trip in query(SqlItemModifierCreator.createSql(builder, modifiers)) { toTrip() }) {
            query(
                "SELECT s.id, s.coordinates FROM trip_segment t JOIN segment s ON s.id = t.segment_id WHERE t.trip_id = ? ORDER BY t.seq",
                trip.id.id,
            ) { toRouteSegment() }.forEach {
                decorator.decorate(segments.getOrPut(it.id.rawValue) { StyledSegment(it) }, trip)
            }
        }
        return StyledSegments(segments.values.map {
            // A segment the decorator left without any style becomes a plain Normal entry;
            // otherwise its collected styles are copied into a Styled entry.
            if (it.styles.isEmpty()) StylableSegment.Normal(it.segment as RouteSegment) else StylableSegment.Styled(it.segment, it.styles.toList())
        })
    }
}

/*
 * Checks that SqlStyledSegmentsRepository returns each segment of the selected trips once and lets
 * its StyledSegmentDecorator add styles trip by trip. The decorator here adds loopStyle only for
 * trip 11, so a segment's expected styles show which trips it was decorated for. describe reduces
 * each result to its raw id paired with its styles, or null for a segment that is not
 * StylableSegment.Styled.
 */
package pl.norririo.treespot.guideRepository

import android.graphics.Color
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.coretreespotbridge.router.segment.LineType
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.segment.StylableSegment
import pl.norririo.treespot.guideCommon.segment.StyledSegment
import pl.norririo.treespot.guideCommon.segment.style.decorator.StyledSegmentDecorator
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class SqlStyledSegmentsRepositoryTest {

    private val loopStyle = SegmentStyle(ColorValue(Color.GREEN), 2f, LineType.SOLID)

    // Styles the segments of trip 11 only
    private val repository = SqlStyledSegmentsRepository(object : StyledSegmentDecorator {
        override suspend fun decorate(styledSegment: StyledSegment, trip: Trip) {
            // Appends rather than replaces. The single loopStyle expected for segment 101
            // therefore shows that it was decorated once for trip 11, even though it lies on both
            // trips.
            if (trip.id == ItemId(11)) styledSegment.styles += loopStyle
        }
    })

    private fun describe(segments: List<StylableSegment>) = segments.map { it.id.rawValue to (it as? StylableSegment.Styled)?.styles }

    @Test
    fun segmentsOfTheSelectedTripsOnceWithTheirStyles() = runBlocking {
        openSampleGuide("pl")
        // 101 is on both trips, 100 on trip 10 only; points from the database
        val all = repository.get(emptyList()).collection
        // With no modifiers, every trip's segments are returned: 101 comes first with trip 11's
        // style, and 100, which lies on trip 10 only, comes back unstyled.
        assertEquals(listOf(101 to listOf(loopStyle), 100 to null), describe(all))
        assertEquals(3, all[1].points.size)
        // With only trip 10 selected, nothing is decorated for trip 11, so 101 also comes back
        // without styles. The order of the two segments stays the same.
        assertEquals(listOf(101 to null, 100 to null), describe(repository.get(listOf(ItemModifier.Id(ItemId(10)))).collection))
    }
}

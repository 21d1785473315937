/*
 * Renders a MapRoute into RouteDetailChartView and reads back the single data set of its
 * LineChart. This shows which segments' altitudes are plotted, in what order, and on what axis
 * range. The segment helper gives each segment its own points, plus a SegmentAttribute carrying
 * the sequence, reversed and main-path flags the view uses. Rendering again with no segments must
 * leave the chart without data.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews

import com.github.mikephil.charting.charts.LineChart
import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.units.distance.meters
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.componentMap.mapRoute.MapRouteDetailConnection
import pl.norririo.treespot.coretreespotbridge.router.point.RoutePoint
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import pl.norririo.treespot.guideCommon.segment.SegmentWithAttribute
import pl.norririo.treespot.guideCommon.segment.attribute.SegmentAttribute
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class RouteDetailChartViewTest {

    /**
     * Latitude moves 0.01 per segment id and 0.001 per point index, so points never coincide
     * between segments. Every altitude is taken as given, including 0.0.
     */
    private fun segment(id: Int, sequence: Int, reversed: Boolean, mainPath: Boolean, vararg altitudes: Double) =
        SegmentWithAttribute(
            RouteSegment(id).apply {
                points = altitudes.mapIndexed { i, altitude -> RoutePoint(50.2 + id * 0.01 + i * 0.001, 19.28, altitude, id) }
            },
            SegmentAttribute(sequence, reversed, mainPath)
        )

    @Test
    fun chartsTheMainPathInSequenceAndDirectionWithoutPointsOfUnknownElevation() {
        // The main path is segment 2 (sequence 1, reversed, altitudes 200, 0, 250) followed by
        // segment 1 (sequence 2, 300 then 310). Segment 3 is off the main path, so its 999 must
        // never be plotted.
        val route = MapRoute(
            "A - B", Photo.Resource(0), 10.minutes, 1000.meters,
            listOf(
                segment(1, 2, false, true, 300.0, 310.0),
                segment(2, 1, true, true, 200.0, 0.0, 250.0),
                segment(3, 0, false, false, 999.0),
            ),
            emptyList(), MapRouteDetailConnection.CannotStartDetail, null, null
        )
        // The view is built straight on the application context, with no activity around it.
        val view = RouteDetailChartView(RuntimeEnvironment.getApplication())

        // render fills the chart synchronously, so the chart can be read right away.
        view.render(route)

        val chart = view.findViewById<LineChart>(R.id.route_detail_chart)
        val entries = chart.data!!.dataSets.single().entries
        // Segment 2 comes first and is read backwards as 250, 0, 200. The 0 counts as an unknown
        // elevation and is dropped. Segment 1's 300 and 310 follow, giving 250, 200, 300, 310.
        assertEquals(listOf(250f, 200f, 300f, 310f), entries.map { it.y })
        // The x axis starts at zero for the first plotted point.
        assertEquals(0f, entries.first().x)
        // The x values never decrease along the entries, so the points follow the route in order.
        assertEquals(entries.map { it.x }.sorted(), entries.map { it.x })
        // The elevation axis spans at least 100 m
        assertEquals(200f to 310f, chart.axisLeft.axisMinimum to chart.axisLeft.axisMaximum)

        // A route without a main path has no chart
        view.render(route.copy(segments = emptyList()))
        // Rendering a route without main-path segments clears the data left by the earlier render
        // instead of keeping it.
        assertNull(chart.data)
    }
}

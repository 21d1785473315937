/*
 * Checks that a route finder built from segments takes the shortest way over segments joined at
 * shared points. Start and end points off the network are snapped to its nearest points. Points on
 * unconnected segments give an incorrect route with an empty trace.
 */
package pl.norririo.framework.core_treespot_framework.router

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.treespot.coretreespotbridge.router.point.RoutePoint
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment

class RouteFinderFactoryTest {

    private fun segment(id: Int, vararg points: Pair<Double, Double>) =
        RouteSegment(id).apply { this.points = points.map { RoutePoint(it.first, it.second, 0.0, id) } }

    /**
     * Segments 1 and 2 meet at 50.0, 19.02. Segment 3 leaves segment 1's middle and reaches
     * segment 2's end by a detour. Segment 4 shares no point with the others.
     */
    private val network = listOf(
        segment(1, 50.0 to 19.0, 50.0 to 19.01, 50.0 to 19.02),
        segment(2, 50.0 to 19.02, 50.01 to 19.02),
        // a longer way round from the first segment's middle to the second's end
        segment(3, 50.0 to 19.01, 50.02 to 19.01, 50.01 to 19.02),
        segment(4, 51.0 to 20.0, 51.0 to 20.01),
    )

    private fun find(vararg points: LatLng) = RouteFinderFactory().create(network).find(NavigationTypes.foot, arrayOf(*points))

    @Test
    fun shortestWayAcrossJoinedSegmentsOnly() {
        // points beside the network go to its nearest points
        val route = find(LatLngAlt.create(49.9999, 19.0), LatLngAlt.create(50.0101, 19.0201))
        assertTrue(route.isCorrect)
        // The route goes along segment 1 and then segment 2, 0.01 degrees east then 0.01 north,
        // rather than the longer detour over segment 3.
        assertEquals(
            listOf(50.0 to 19.0, 50.0 to 19.01, 50.0 to 19.02, 50.01 to 19.02),
            route.trace.points.map { it.latitude to it.longitude },
        )

        val apart = find(LatLngAlt.create(50.0, 19.0), LatLngAlt.create(51.0, 20.01))
        // Segment 4 is reachable from no other segment, so there is no route and no trace.
        assertFalse(apart.isCorrect)
        assertFalse(apart.trace.isNotEmpty())
    }
}

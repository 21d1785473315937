/*
 * Builds a TripTrace from hand-made segments and drives the navigation it loads with location
 * updates. The expected commands show three rules: segments are walked in sequence order, a
 * segment flagged reversed is walked backwards, and one outside the main path is skipped. The
 * route is therefore start, corner, top, start. Each updateLocation returns a NavigationMessage
 * whose result and commands ahead are checked as the user moves round.
 */
package pl.norririo.treespot.guideCommon.trip

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.navigation.NavigationMessage
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.navigationEngine.state.NavigationResult
import pl.norririo.treespot.coretreespotbridge.router.point.RoutePoint
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import pl.norririo.treespot.guideCommon.segment.SegmentWithAttribute
import pl.norririo.treespot.guideCommon.segment.attribute.SegmentAttribute

class TripTraceNavigationTest {

    // A loop: east ~710 m, north 1 km, back to the start; its second part stored backwards, a side path left out
    private val start = 50.200 to 19.270
    private val corner = 50.200 to 19.280
    private val top = 50.209 to 19.280
    /**
     * Listed out of sequence order, yet the commands come out as 1, 2, 3. Segment 2 is stored top
     * to corner and flagged reversed, so it is walked corner to top, and segment 4 is not in the
     * main path. Every point gets altitude 0 and its segment's number.
     */
    private val trace = TripTrace(
        listOf(2 to listOf(top, corner), 1 to listOf(start, corner), 3 to listOf(top, start), 4 to listOf(start, top)).map { (seq, points) ->
            val segment = RouteSegment(seq).apply { this.points = points.map { RoutePoint(it.first, it.second, 0.0, seq) } }
            SegmentWithAttribute(segment, SegmentAttribute(seq, isReversed = seq == 2, inMainPathOrRoute = seq != 4))
        }
    )

    private fun at(point: Pair<Double, Double>) = LatLngAlt.create(point.first, point.second)

    /**
     * Reduces each command ahead to its landmark's coordinates, so the list compares directly with
     * the Pair constants.
     */
    private fun NavigationMessage.ahead() = commandsAheadOfUser.commands.map { it.landmark.position.run { latitude to longitude } }

    @Test
    fun followsTheLoopInOrderAnnouncingCrossroadsThenFinishes() {
        val navigation = trace.loadNavigation(NavigationTypes.foot)!!
        // At the start, which is also the end: on route, the first crossroads ahead
        val first = navigation.updateLocation(at(50.2000 to 19.2701))
        assertEquals(listOf(corner, top, start), first.ahead())
        // At the start, the closest command is at the corner, about 713 m away (0.01 degrees of
        // longitude at latitude 50.2 is about 0.01 × 71.3 km), and it is not yet important.
        assertEquals(listOf(false, true, true), listOf(first.commandsAheadOfUser.closestCommand!!.isImportant(),
            first.result is NavigationResult.OnRoute, first.commandsAheadOfUser.commands.last().landmark is Landmark.Finish))
        // At 19.2797 the user is 0.0003 degrees of longitude, about 21 m, short of the corner, and
        // the same command becomes important.
        assertEquals(true, navigation.updateLocation(at(50.2000 to 19.2797)).commandsAheadOfUser.closestCommand!!.isImportant())
        // This point is 0.01 degrees east of the northbound leg, about 713 m, which counts as out
        // of route.
        assertEquals(NavigationResult.OutOfRoute, navigation.updateLocation(at(50.205 to 19.290)).result)
        // Halfway up the corner-to-top leg, the corner command has been passed, leaving the top
        // and the end.
        assertEquals(listOf(top, start), navigation.updateLocation(at(50.205 to 19.280)).ahead())
        // Back near the start after the loop, the result is Finished. The first update near the
        // same spot was OnRoute, so progress along the route decides this, not position alone.
        assertEquals(NavigationResult.Finished, navigation.updateLocation(at(50.20005 to 19.2701)).result)

        // Reversed: the other way round the loop
        val reversed = trace.loadReversedNavigation(NavigationTypes.bike)!!.updateLocation(at(50.2000 to 19.2701))
        // The reversed navigation goes round the other way, top before corner, and again ends at
        // the start.
        assertEquals(listOf(top, corner, start), reversed.ahead())
        // An empty trace gives no navigation, which is why the loads above use !!.
        assertNull(TripTrace(emptyList()).loadNavigation(NavigationTypes.foot))
    }
}

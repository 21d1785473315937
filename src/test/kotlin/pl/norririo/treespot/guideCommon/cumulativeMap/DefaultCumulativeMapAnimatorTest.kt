/*
 * Checks which load events make DefaultCumulativeMapAnimator return a camera update under each
 * animate policy, and that later loads return nothing.
 */
package pl.norririo.treespot.guideCommon.cumulativeMap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.coretreespotbridge.router.point.RoutePoint
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import pl.norririo.treespot.guideCommon.segment.StylableSegment

class DefaultCumulativeMapAnimatorTest {

    private val segment = StylableSegment.Normal(RouteSegment(1).apply { points = listOf(RoutePoint(50.0, 19.0, 0.0, 1), RoutePoint(50.1, 19.1, 0.0, 1)) })
    private val poi = LatLngAlt.create(50.2, 19.2)

    /**
     * Turns an update into latitudes plus padding for a point list, or a latitude plus zoom for a
     * single point, so the assertions compare plain values. Any other update, including null, is
     * returned unchanged.
     */
    private fun CameraPositionUpdate?.framed() = when (this) {
        is CameraPositionUpdate.ToPointList -> points.map { it.latitude } to padding
        is CameraPositionUpdate.ToPointZoom -> listOf(position.latitude) to zoom
        else -> this
    }

    @Test
    fun framesTheFirstLoadOfWhatThePolicyLooksAt() {
        // Route-network policy: POIs and an empty segment load give no update. The first non-empty
        // load frames both segment points with padding 25, and the same load again gives nothing.
        val network = DefaultCumulativeMapAnimator(CumulativeMapAnimatePolicy.ToRouteNetwork(25, false))
        assertNull(network.onPoisLoaded(listOf(poi)))
        assertNull(network.onSegmentsLoaded(emptyList()))
        assertEquals(listOf(50.0, 50.1) to 25, network.onSegmentsLoaded(listOf(segment)).framed())
        assertNull(network.onSegmentsLoaded(listOf(segment)))

        // The POI policy ignores segments and zooms to a lone POI at zoom 14.
        val pois = DefaultCumulativeMapAnimator(CumulativeMapAnimatePolicy.ToPois(25, 14.0, false))
        assertNull(pois.onSegmentsLoaded(listOf(segment)))
        assertEquals(listOf(50.2) to 14.0, pois.onPoisLoaded(listOf(poi)).framed())

        // The all policy zooms to the lone POI at 14 first. It then frames the segment points and
        // the POI together with padding 25, segment points first.
        val all = DefaultCumulativeMapAnimator(CumulativeMapAnimatePolicy.ToAll(25, 14.0, false))
        assertEquals(listOf(50.2) to 14.0, all.onPoisLoaded(listOf(poi)).framed())
        assertEquals(listOf(50.0, 50.1, 50.2) to 25, all.onSegmentsLoaded(listOf(segment)).framed())
    }
}

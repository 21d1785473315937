/*
 * Checks which trips ClickedSegments reports for a tap on the map at a given zoom. The segment
 * network is taken from trip 10's trace. getClickedTrips asks SqlTripRepository for the trips that
 * run along the segments within reach of the tap. The same tap reaches a segment at zoom 14 but
 * not at zoom 18, so the reach narrows as the zoom rises.
 */
package pl.norririo.treespot.guideCommon.segment

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.framework.core_database.configuration.RouterType
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideRepository.SqlTripRepository
import pl.norririo.treespot.guideRepository.openSampleGuide
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class ClickedSegmentsTest {

    @Test
    fun tripsAlongTheSegmentsNearTheTap() = runBlocking {
        openSampleGuide("en")
        val repository = SqlTripRepository()
        // segments 101 (trips 10 and 11) and 100 (trip 10)
        val network = repository.getTripDetail(ItemId(10)).tripTrace.segments
        // Each call builds a new ClickedSegments for the tap and blocks until its trips are
        // loaded.
        fun tripsAt(latitude: Double, longitude: Double, zoom: Float) =
            runBlocking { ClickedSegments(LatLngAlt.create(latitude, longitude), zoom, network, RouterType.GPX).getClickedTrips(repository) }

        // about 50 m from of segment 100's middle section: within reach at zoom 14, not at zoom 18
        val near = tripsAt(50.2074, 19.2700, 14f)
        assertEquals(listOf("Sosina trail"), near.trips.map { it.name })
        // The reported point keeps the tap's latitude exactly, with zero tolerance.
        assertEquals(50.2074, near.clickedPoint.latitude, 0.0)
        assertTrue(tripsAt(50.2074, 19.2700, 18f).noneClicked)
        // A tap near segment 101, which both trips use, returns both. They are compared as sets,
        // so their order is not checked.
        assertEquals(setOf("Sosina trail", "Podłęże loop"), tripsAt(50.20435, 19.2730, 16f).trips.map { it.name }.toSet())
        // A tap far from every segment finds no trips, even with the wide reach of zoom 14.
        assertTrue(tripsAt(50.30, 19.10, 14f).noneClicked)
    }
}

/*
 * Checks how BaseMapFragment's moveMap applies three kinds of CameraPositionUpdate to a GoogleMap
 * taken from an 800×600 ControlledMapView: fitting a list of points with padding, moving to a
 * point with zoom, tilt and bearing, and moving to a point alone. The MapFragment subclass only
 * exposes moveMap to the test; the fragment is never added to an activity here.
 */
package pl.norririo.treespot.commonMap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.library.android_utils_library.location.toGoogleLatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class BaseMapFragmentTest {

    class MapFragment : BaseMapFragment() {
        override val baseMapLayoutId = 0
        fun move(update: CameraPositionUpdate, map: GoogleMap) = moveMap(update, map)
    }

    @Test
    fun cameraUpdatesMoveTheMap() {
        lateinit var map: GoogleMap
        // The map is read on the next lines, so runOnMap must hand it over at once in this setup.
        ControlledMapView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 800, 600) }.runOnMap { map = it }
        val fragment = MapFragment()

        val points = listOf(LatLngAlt.create(50.20, 19.20), LatLngAlt.create(50.25, 19.35))
        fragment.move(CameraPositionUpdate.ToPointList(points, 50), map)
        val screen = points.map { map.projection.toScreenLocation(it.toGoogleLatLng()) }
        // With 50 px padding on the 800 px width, the points span 800 − 2 × 50 = 700 px, their
        // wider side; vertically they must stay within 50..550 of the 600 px height.
        assertEquals(700.0, (screen[1].x - screen[0].x).toDouble(), 2.0)
        assertTrue("$screen", screen.all { it.y in 50..550 })
        val zoom = map.cameraPosition.zoom

        // a lower zoom with dontZoomOut keeps the zoom
        fragment.move(CameraPositionUpdate.ToPointZoom(LatLngAlt.create(50.3, 19.4), 5.0, tilt = 60.0, bearing = 90.0, dontZoomOut = true), map)
        assertEquals(LatLng(50.3, 19.4), map.cameraPosition.target)
        // The zoom stays at the fitted value since 5.0 is lower, while tilt and bearing come from
        // the update.
        assertEquals(listOf(zoom, 60f, 90f), map.cameraPosition.run { listOf(zoom, tilt, bearing) })

        // a move to a point keeps the zoom, tilt and bearing
        fragment.move(CameraPositionUpdate.ToPoint(LatLngAlt.create(50.2, 19.3)), map)
        assertEquals(listOf(LatLng(50.2, 19.3), zoom, 60f, 90f), map.cameraPosition.run { listOf(target, zoom, tilt, bearing) })
    }
}

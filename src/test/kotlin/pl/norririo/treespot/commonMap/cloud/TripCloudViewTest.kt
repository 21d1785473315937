/*
 * Checks that TripCloudView places a bubble for clicked trips in the map view's cloud container at
 * the screen position of the clicked point, moves it when the camera moves, and reports a tapped
 * row through onTripClicked. lookAt centres an 800×600 map at latitude 50.2 and zoom 14 with no
 * tilt or bearing, so screen positions can be worked out by hand.
 */
package pl.norririo.treespot.commonMap.cloud

import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.DistanceUnit
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.TripDifficulty
import pl.norririo.treespot.guideCommon.trip.ClickedTrips
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.jaworzno.AppTestRunner
import kotlin.time.Duration.Companion.hours

@RunWith(AppTestRunner::class)
class TripCloudViewTest {

    @Test
    fun cloudFollowsItsPointAndARowTapSelectsTheTrip() {
        val mapView = ControlledMapView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 800, 600) }
        fun lookAt(longitude: Double) = mapView.runOnMap {
            it.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(50.2, longitude), 14f, 0f, 0f)))
        }
        val point = LatLngAlt.create(50.2, 19.27)
        val trip = Trip(ItemId(1), "Loop", 1, null, point, Distance(5.0, DistanceUnit.KILOMETER), 1.hours, TripDifficulty.EASY)
        val selected = mutableListOf<Trip>()
        val cloudView = TripCloudView(mapView.cloudContainer).apply { onTripClicked = { selected += it } }
        lookAt(19.27)

        cloudView.bind(ClickedTrips(listOf(trip), point), mapView)
        val bubble = mapView.cloudContainer.getChildAt(0) as ViewGroup
        bubble.layout(0, 0, 100, 40)
        // The camera centred on the point puts it at (400, 300); the 100×40 bubble is shifted by
        // half its width and its full height, giving (350, 260), so it sits above the point.
        assertEquals(listOf(350f, 260f), listOf(bubble.translationX, bubble.translationY))
        lookAt(19.28)
        // Moving the centre 0.01° east shifts the point left by 0.01 × 256 × 2^14 / 360 ≈ 116.5
        // px, since Web Mercator spans 256 × 2^zoom px over 360° of longitude.
        assertEquals(350 - 0.01 * 256 * 16384 / 360, bubble.translationX.toDouble(), 1.0)

        // The bubble's first child is taken as the row of the only trip.
        bubble.getChildAt(0).performClick()
        assertEquals(listOf(trip), selected)
    }
}

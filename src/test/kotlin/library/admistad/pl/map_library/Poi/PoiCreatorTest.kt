/*
 * Checks PoiCreator on a Robolectric map. Points close together form one cluster marker, while a
 * lone point gets its own marker. Tapping that single marker reaches onClick and opens its info
 * window with the place's name. Tapping the cluster zooms in until all four points show
 * separately, without calling onClick.
 */
package library.admistad.pl.map_library.Poi

import android.os.Looper
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.Clustering.DefaultCachedIconGenerator
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.commonMap.R
import pl.norririo.treespot.commonMap.poi.Poi
import pl.norririo.treespot.commonMap.poi.PoiInfoWindowAdapter
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class PoiCreatorTest {

    /**
     * Builds a Poi whose Place is named "Place id". The info window assertion reads that name.
     */
    private fun poi(id: Int, lat: Double, lng: Double) =
        Poi(Place(ItemId(id), "Place $id", 1, null, LatLngAlt.create(lat, lng), true, ""))

    /**
     * Tries up to 200 times, idling the main looper and sleeping 10 ms while the marker count
     * differs, so roughly two seconds at most. Then it asserts the count.
     */
    private fun GoogleMap.awaitMarkers(count: Int) = repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (markers.size != count) Thread.sleep(10)
    }.also { assertEquals(count, markers.size) }

    @Test
    fun closeItemsClusterAndAnItemTapReachesOnClickAndOpensItsInfoWindow() {
        val context = RuntimeEnvironment.getApplication()
        // Laid out at 1000 by 1000 pixels so the map has a size to place markers on.
        val mapView = ControlledMapView(context).apply { layout(0, 0, 1000, 1000) }
        lateinit var map: GoogleMap
        mapView.runOnMap { map = it }
        // At zoom 14 the first three points, within 0.002 degrees of each other, share a cluster,
        // and the fourth stands apart. That makes two markers.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(50.2, 19.27), 14f, 0f, 0f)))
        val clicked = mutableListOf<Poi>()
        val far = poi(4, 50.25, 19.3)
        PoiCreator(mapView, context, PoiInfoWindowAdapter(context), 3, object : DefaultCachedIconGenerator<Poi>(context) {},
            onClick = { clicked += it; false }
        ).setItems(listOf(poi(1, 50.2, 19.27), poi(2, 50.2, 19.272), poi(3, 50.201, 19.27), far))

        map.awaitMarkers(2)
        val single = map.markers.single { it.tag === far }
        map.clickMarker(single)
        assertEquals(listOf(far), clicked)
        assertEquals(single, map.infoWindowMarker)
        assertEquals("Place 4", mapView.findViewById<TextView>(R.id.item_name).text)

        // a cluster tap zooms in, until its items stand apart
        map.clickMarker(map.markers.single { it !== single })
        // The cluster tap raised the zoom from 14 to 16.
        assertEquals(16f, map.cameraPosition.zoom)
        map.awaitMarkers(4)
        // Still only far: the cluster tap and the split markers added no clicks.
        assertEquals(listOf(far), clicked)
    }
}

/*
 * Checks that the home screen's shortcut row shows six named shortcuts in a fixed order, and that
 * the first one starts the cumulative map activity. Robolectric only records the started intent,
 * so the test builds that activity from the intent itself and polls its map until it carries one
 * marker per sample place with a position.
 */
package pl.norririo.treespot.jaworzno.ui.home.shortcuts

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.jaworzno.AppStart
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.ui.guide.cumulative.CumulativeMapFeatureActivity

@RunWith(AppTestRunner::class)
class ShortcutsFragmentTest {

    @After
    fun close() = AppStart.close()

    @Test
    fun homeShowsSixShortcutsAndTheMapOneOpensTheMapWithTheSamplePlaces() {
        // The home screen is the view of the fragment in intro_fragment_container of the launched
        // activity.
        val home = AppStart.launch().supportFragmentManager.findFragmentById(R.id.intro_fragment_container)!!.requireView()
        val row = home.findViewById<ViewGroup>(R.id.shortcut_layout)
        val names = (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.shortcut_name).text.toString() }
        assertEquals(listOf("Map", "Places", "Routes", "Events", "Favourites", "Settings"), names)

        row.getChildAt(0).performClick()
        // The click only records the intent, and nothing is launched.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CumulativeMapFeatureActivity::class.java.name, intent.component!!.className)
        val map = Robolectric.buildActivity(CumulativeMapFeatureActivity::class.java, intent).setup()
        val mapView = map.get().findViewById<ControlledMapView>(R.id.map_view)
        var markers = 0
        // the sample places with a position: 1, 2 and 3
        AppStart.waitFor { mapView.runOnMap { googleMap: GoogleMap -> markers = googleMap.markers.size }; markers == 3 }
        // The hand-built activity's lifecycle is ended here.
        map.pause().stop().destroy()
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val serving = AppStart.serving
    }
}

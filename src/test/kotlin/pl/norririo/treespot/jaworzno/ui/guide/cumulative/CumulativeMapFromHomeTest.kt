/*
 * Opens the cumulative map the way the home's first shortcut does, then checks what it draws and
 * its POI filter. openMap builds the map activity from the intent that the shortcut starts and
 * keeps its controller so close can tear it down. One test renders a trail tile with native
 * graphics and counts pixels of the trail's colour. The other reads CumulativeMapViewModel before
 * and after confirming the category filter.
 */
package pl.norririo.treespot.jaworzno.ui.guide.cumulative

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import pl.norririo.treespot.componentMap.cumulative.map.CumulativeMapViewModel
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.jaworzno.AppStart
import pl.norririo.treespot.jaworzno.AppStart.waitFor
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.R

// Native graphics: the trails' tiles are drawn for real
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(AppTestRunner::class)
class CumulativeMapFromHomeTest {

    /**
     * Set by openMap; stays null if no map was opened, and close skips it then.
     */
    private var controller: ActivityController<CumulativeMapFeatureActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        AppStart.close()
    }

    // The home's map shortcut: the default map
    private fun openMap(): CumulativeMapFeatureActivity {
        // Child 0 of the home's shortcut layout is the map shortcut.
        AppStart.launch().findViewById<ViewGroup>(R.id.shortcut_layout).getChildAt(0).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(CumulativeMapFeatureActivity::class.java, intent).setup().also { controller = it }.get()
    }

    private val CumulativeMapFeatureActivity.map: GoogleMap
        get() = arrayOfNulls<GoogleMap>(1).also { map -> findViewById<ControlledMapView>(R.id.map_view).runOnMap { map[0] = it } }[0]!!

    @Test
    fun aTrailIsDrawnOpaqueInItsColourParam() {
        val map = openMap().map
        waitFor { map.tileOverlays.isNotEmpty() }
        // Segment 100 (colour param 2: 6604800 = 0x64C800, no alpha) bends at 50.2100, 19.2650: its tile at zoom 15
        val x = ((19.2650 + 180) / 360 * (1 shl 15)).toInt()
        // The matching tile row, from the latitude through the same projection.
        val y = ((1 - ln(tan(PI / 4 + Math.toRadians(50.2100) / 2)) / PI) / 2 * (1 shl 15)).toInt()
        // The single overlay must return tile data for that tile, or !! throws.
        val tile = map.tileOverlays.single().getTile(x, y, 15)!!.data!!
        val bitmap = BitmapFactory.decodeByteArray(tile, 0, tile.size)
        // The tile is read as 256 × 256 pixels into one array.
        val pixels = IntArray(256 * 256).also { bitmap.getPixels(it, 0, 256, 0, 0, 256, 256) }
        // Only pixels equal to the colour with alpha FF count, so a translucent line would fail;
        // more than ten must match.
        assertTrue(pixels.count { it == 0xFF64C800.toInt() } > 10)
    }

    @Test
    fun thePoiFilterOpensWithEveryCategoryTickedAndConfirmingItKeepsEveryPlace() {
        val activity = openMap()
        val model = ViewModelProvider(activity).get(CumulativeMapViewModel::class.java)
        waitFor { model.viewStateData.value?.pois?.isNotEmpty() == true }
        // The list is kept as a reference so that its replacement can be told apart below.
        val pois = model.viewStateData.value!!.pois
        val places = pois.map { it.item.name }

        activity.findViewById<View>(R.id.filter_poi_button).performClick()
        waitFor { activity.findViewById<RecyclerView>(R.id.categories_layout)?.findViewById<CheckBox>(R.id.category_child_checkbox) != null }
        val categories = activity.findViewById<RecyclerView>(R.id.categories_layout)
        // Rows without a checkbox are skipped; every checkbox found must be ticked.
        val ticked = (0 until categories.childCount).mapNotNull { categories.getChildAt(it).findViewById<CheckBox>(R.id.category_child_checkbox)?.isChecked }
        assertEquals(List(ticked.size) { true }, ticked)

        activity.findViewById<View>(R.id.modifiers_confirm).performClick()
        // the places reloaded with the filter's categories
        waitFor { model.viewStateData.value!!.pois !== pois }
        // The confirmed filter adds a Category modifier.
        assertTrue(model.currentModifiers.any { it is ItemModifier.Category })
        // The same place names come back, in the same order.
        assertEquals(places, model.viewStateData.value!!.pois.map { it.item.name })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val serving = AppStart.serving
    }
}

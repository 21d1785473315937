/*
 * Tests the places, recreation and place detail screens through the home tiles. Small helpers read
 * a list's row texts, wait until they equal the expected names in order, climb from a text view to
 * its row and click it, and collect a detail's shortcut buttons by label. Started intents come
 * from the application shadow and favourites from the Koin FavouritesRepository. Location
 * permissions are granted before each test.
 */
package pl.norririo.treespot.jaworzno.ui.guide.place

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomappbar.BottomAppBar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.jaworzno.AppStart
import pl.norririo.treespot.jaworzno.AppStart.waitFor
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.navigation.AppActivity
import pl.norririo.treespot.jaworzno.ui.guide.cumulative.CumulativeMapFeatureActivity
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

@RunWith(AppTestRunner::class)
class PlaceScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun allowLocation() = shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

    @After
    fun close() = AppStart.close()

    /**
     * Collects each attached row's text view with the given id, skipping rows that lack it.
     */
    private fun AppActivity.rows(list: Int, text: Int) = findViewById<RecyclerView>(list)
        .let { rv -> (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(text) } }

    private fun AppActivity.waitForRows(list: Int, text: Int, vararg names: String) =
        waitFor { findViewById<View>(list) != null && rows(list, text).map { it.text.toString() } == names.toList() }.let { rows(list, text) }

    private fun AppActivity.places(vararg names: String) = waitForRows(R.id.recycler_view, R.id.item_name, *names)

    private fun AppActivity.shortcuts(): Map<String, View> = findViewById<ViewGroup>(R.id.info_layout)
        .let { layout -> (0 until layout.childCount).map(layout::getChildAt) }
        .associateBy { it.findViewById<TextView>(R.id.shortcut_name).text.toString() }

    /**
     * The wait holds until the detail's name matches, and only then are the shortcuts read.
     */
    private fun AppActivity.openDetail(row: TextView, name: String): Map<String, View> {
        row.clickRow()
        waitFor { findViewById<TextView>(R.id.name)?.text == name }
        return shortcuts()
    }

    /**
     * Climbs from the view through its parents to the one directly inside a RecyclerView, the row
     * itself, and clicks it; first throws if no ancestor sits in a RecyclerView.
     */
    private fun View.clickRow() = generateSequence(this) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()

    /**
     * Takes and removes the next started intent, failing if none was started.
     */
    private fun nextIntent(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun categoriesListTheSampleHierarchyAndAChildCategoryOpensItsPlacesAndTheMuseumsDetail() {
        val activity = AppStart.open(R.id.home_places)
        // The recommended list must show exactly these two places before categories are read.
        activity.waitForRows(R.id.recommended_places_list, R.id.item_name, "St. Adalbert's Church", "Sosina Lake")
        // the first category group's children, each a row that lists its places
        val museums = activity.waitForRows(R.id.category_list_hierarchy_single_noncheckable, R.id.category_parent_name, "Monuments", "Museums", "Services")[1]
        museums.clickRow()

        // The museums category lists one place, whose row opens its detail.
        val shortcuts = activity.openDetail(activity.places("Jaworzno City Museum")[0], "Jaworzno City Museum")
        assertEquals("13 Pocztowa St.", activity.findViewById<TextView>(R.id.item_address).text)
        // Only Map and Send are shown for this place.
        assertEquals(setOf("Map", "Send"), shortcuts.keys)
        shortcuts.getValue("Send").performClick()
        // Send starts a SENDTO intent with the place's mailto address.
        nextIntent().let { assertEquals(Intent.ACTION_SENDTO to Uri.parse("mailto:muzeum@example.pl"), it.action to it.data) }

        val favourites = GlobalContext.get().get<FavouritesRepository>()
        val button = activity.findViewById<View>(R.id.place_favourites_button)
        // the button's description says what a tap does next once it shows the new state
        listOf(true to R.string.removed_from_favorites, false to R.string.added_to_favorites).forEach { (kept, next) ->
            button.performClick()
            // First tap: the repository reports the place as kept and the description offers
            // removal; second tap reverses both. runBlocking takes the first value the repository
            // flow emits.
            waitFor { runBlocking { favourites.observe(2).first() } == kept && button.contentDescription == app.getString(next) }
        }
    }

    @Test
    fun recreationListsCategory53sPlacesAndTheFilterScreensCategoryChoiceChangesTheList() {
        val activity = AppStart.open(R.id.home_recreation)
        // The recreation screen lists only Sosina Lake at first.
        activity.places("Sosina Lake")

        activity.findViewById<View>(R.id.list_filter_open_button).performClick()
        // Each call waits for the filter rows again, so the second lookup sees the list after the
        // first click; the checkbox is found in the name's parent row.
        val checkboxes = { name: String ->
            activity.waitForRows(R.id.place_categories_layout, R.id.category_child_name, "Monuments", "Museums", "Services", "Bathing areas")
                .first { it.text == name }.let { (it.parent as View).findViewById<View>(R.id.category_child_checkbox) }
        }
        checkboxes("Bathing areas").performClick()
        checkboxes("Museums").performClick()
        activity.findViewById<View>(R.id.place_modifiers_confirm).performClick()

        // After confirming, the list holds only the museum.
        activity.places("Jaworzno City Museum")
        // the chip's title comes from its own coroutine, apart from the list's
        waitFor { activity.findViewById<TextView>(R.id.list_filter_category_title).text == "Museums" }

        activity.findViewById<View>(R.id.fab).performClick()
        // The floating button opens the map activity.
        assertEquals(CumulativeMapFeatureActivity::class.java.name, nextIntent().component!!.className)
    }

    @Test
    fun theSearchNarrowsAllPlacesOrShowsTheEmptyTextAndTheChurchsDetailCallsAndOpensItsSite() {
        val activity = AppStart.open(R.id.home_places)
        // See more opens the full list of places.
        activity.findViewById<View>(R.id.recommended_list_see_more_button).performClick()
        activity.places("Jaworzno City Museum", "St. Adalbert's Church", "Sosina Lake", "Information point")

        val search = activity.findViewById<BottomAppBar>(R.id.bottom_app_bar).menu.findItem(R.id.app_bar_search).actionView as SearchView
        search.setQuery("zzz", false)
        // A query that matches nothing shows the empty view.
        waitFor { activity.findViewById<View>(R.id.empty_list).isShown }
        search.setQuery("church", false)
        val church = activity.places("St. Adalbert's Church")[0]
        // Once a match exists, the empty view is hidden again.
        assertFalse(activity.findViewById<View>(R.id.empty_list).isShown)

        val shortcuts = activity.openDetail(church, "St. Adalbert's Church")
        // The church shows Map, Call and Visit the website.
        assertEquals(setOf("Map", "Call", "Visit the website"), shortcuts.keys)
        shortcuts.getValue("Call").performClick()
        // Call starts DIAL, and its data holds the digits 48 somewhere.
        nextIntent().let { assertTrue(it.action == Intent.ACTION_DIAL && it.data.toString().contains("48")) }
        shortcuts.getValue("Visit the website").performClick()
        // The website shortcut views the town's site.
        nextIntent().let { assertEquals(Intent.ACTION_VIEW to Uri.parse("https://www.jaworzno.pl"), it.action to it.data) }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val serving = AppStart.serving
    }
}

/*
 * Robolectric tests of the trip feature: the trip list with its search and length filter, a trip's
 * detail with its places and map trace, navigation that speaks its commands and can be reversed,
 * and a command page that moves the map. Each test opens the app through AppStart and reaches
 * screens by clicking, the way a user would. openTrip runs openTrips and then picks a row by name.
 * navigate clicks the detail's shortcut and answers the speech check, and the speech check must be
 * answered whenever a navigation starts or restarts. The view models under test are taken from the
 * feature_trip_detail graph scope, so they are the same instances the screens use.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomappbar.BottomAppBar
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import pl.norririo.library.navigationViewLibrary.NavigationViewModel
import pl.norririo.library.navigationViewLibrary.generateTextToSpeech
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewModel
import pl.norririo.treespot.guideUi.trip.tripDistancePicker.ProgressRangePicker
import pl.norririo.treespot.jaworzno.AppStart
import pl.norririo.treespot.jaworzno.AppStart.waitFor
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.navigation.AppActivity
import pl.norririo.treespot.jaworzno.ui.guide.trip.detail.TripDetailFeatureFragment
import pl.norririo.treespot.jaworzno.ui.guide.trip.detail.map.TripDetailMapFragment
import pl.norririo.treespot.jaworzno.ui.guide.trip.detail.navGraphViewModel

@RunWith(AppTestRunner::class)
class TripsTest {

    /**
     * The Robolectric application, used here for permissions, string resources and the location
     * service.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, including the navigation test that has already closed the app itself.
     */
    @After
    fun close() = AppStart.close()

    // The Routes tile of the home screen, and the trip list it opens (location allowed, so that it needs no answer)
    private fun openTrips(): AppActivity {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        return AppStart.open(R.id.home_trips)
    }

    /**
     * The destination now shown by the nav host: its child manager's primary navigation fragment,
     * or null while there is none. The !! fails if the activity has no nav host.
     */
    private val AppActivity.screen: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Reads the text of view id from each child that is laid out, in child order, so it covers
     * only the attached rows and not every adapter item. Any child without that view fails the
     * call.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * The name must be one of the two names the list shows. The row is found by its position among
     * the laid-out rows.
     */
    private fun openTrip(name: String): TripDetailFeatureFragment {
        val activity = openTrips()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.childCount == 2 }
        list.getChildAt(list.texts(R.id.item_name).indexOf(name)).performClick()
        // The click only starts the navigation, so the detail fragment appears some time later.
        waitFor { activity.screen is TripDetailFeatureFragment }
        return activity.screen as TripDetailFeatureFragment
    }

    @Test
    fun tripListShowsTheTripsAndASearchOrALengthFilterHidesThem() {
        val activity = openTrips()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.childCount == 2 }
        // The lengths are formatted as whole kilometres plus metres, so 4.2 km reads "4 km 200 m"
        // and 12.5 km reads "12 km 500 m".
        assertEquals(listOf("Podłęże loop", "Sosina trail"), list.texts(R.id.item_name))
        assertEquals(listOf("4 km 200 m", "12 km 500 m"), list.texts(R.id.trip_length))

        val search = activity.findViewById<BottomAppBar>(R.id.bottom_app_bar).menu.findItem(R.id.app_bar_search).actionView as SearchView
        // A lowercase "sosina" still keeps "Sosina trail", so the match ignores case. Passing
        // false applies the query without submitting it.
        search.setQuery("sosina", false)
        waitFor { list.texts(R.id.item_name) == listOf("Sosina trail") }
        search.setQuery("nothing like it", false)
        // With no match, the list is empty and the empty-list view is shown instead.
        waitFor { list.childCount == 0 && activity.findViewById<View>(R.id.empty_list).isShown }
        search.setQuery("", false)
        waitFor { list.childCount == 2 }

        // Trips up to half of the longest one's length
        activity.findViewById<View>(R.id.list_filter_open_button).performClick()
        // The picker is used only after its label has text. The safe calls allow for the views not
        // existing yet.
        waitFor { activity.findViewById<TextView>(R.id.trip_range_picker_label)?.text?.isNotEmpty() == true }
        // With the 12.5 km trail as the longest, 50 % is 6.25 km, so the 4.2 km loop stays and the
        // trail drops out.
        activity.findViewById<ProgressRangePicker>(R.id.trip_range_picker).setRange(0, 50)
        activity.findViewById<View>(R.id.trip_modifiers_confirm).performClick()
        // The list is looked up again on each check and may be null until the filter closes.
        waitFor { activity.findViewById<RecyclerView>(R.id.recycler_view)?.texts(R.id.item_name) == listOf("Podłęże loop") }
    }

    @Test
    fun tripDetailShowsTheTripItsPlacesAndItsTraceOnTheMap() {
        val detail = openTrip("Sosina trail")
        val view = detail.requireView()
        val places = view.findViewById<RecyclerView>(R.id.trip_places_label_recycler_view)
        waitFor { places.childCount == 2 }
        assertEquals("Sosina trail", view.findViewById<TextView>(R.id.item_name).text.toString())
        // The text is compared after trimming the whitespace around it.
        assertEquals("By bike from the square to the lake.", view.findViewById<TextView>(R.id.item_description_web_view).text.toString().trim())
        assertEquals(listOf("St. Adalbert's Church", "Sosina Lake"), places.texts(R.id.item_name))

        // single() fails unless the detail hosts exactly one map fragment.
        val mapFragment = detail.childFragmentManager.fragments.filterIsInstance<TripDetailMapFragment>().single()
        // The one-element array holds the map that the callback receives. The array is read
        // straight after runOnMap, so the callback must already have run, or the !! fails.
        val map = arrayOfNulls<GoogleMap>(1).also { map -> mapFragment.requireView().findViewById<ControlledMapView>(R.id.map_view).runOnMap { map[0] = it } }[0]!!
        // The trace's points are flattened across all segments, in order, so first() is where the
        // trip starts.
        val trace = mapFragment.navGraphViewModel<TripMapViewModel>(R.id.feature_trip_detail).value.stateData.value!!.tripTrace.flatMap { it.points }
        // The end marker is the one waited for, and the beginning marker is then read straight
        // away.
        waitFor { map.markers.any { it.title == app.getString(R.string.end) } }
        assertEquals(1, map.tileOverlays.size)
        // Returns the position of the only marker with that title as a latitude-longitude pair. It
        // fails if there are none or several.
        fun marker(title: Int) = map.markers.single { it.title == app.getString(title) }.position.let { it.latitude to it.longitude }
        assertEquals(50.2046 to 19.2716, marker(R.string.beginning))
        // The beginning marker sits on the first point of the trace as well as at the fixed
        // coordinates.
        assertEquals(trace.first().latitude to trace.first().longitude, marker(R.string.beginning))
        assertEquals(50.2180 to 19.2510, marker(R.string.end))
    }

    /**
     * Simulates a GPS fix at the given point, stamped with the current wall-clock time and the
     * current elapsed-realtime time.
     */
    private fun at(latitude: Double, longitude: Double) = shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })

    // The speech data check that a navigation's start asks for, passed
    private fun passSpeechCheck(activity: Activity) {
        // Waits until some activity has been started for a result, then takes it. Taking it
        // removes it from the queue, so each navigation start needs its own call.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val check = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.action)
        // Answers the check as passed, with an empty data intent.
        shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, Intent())
    }

    // Navigation on the trip, started from the detail's shortcut
    private fun navigate(detail: TripDetailFeatureFragment): NavigationViewModel {
        val shortcuts = detail.requireView().findViewById<ViewGroup>(R.id.info_layout)
        // The detail shows two shortcuts, and the second one starts navigation.
        waitFor { shortcuts.childCount == 2 }
        shortcuts.getChildAt(1).performClick()
        passSpeechCheck(detail.requireActivity())
        return detail.navGraphViewModel<NavigationViewModel>(R.id.feature_trip_detail).value
    }

    @Test
    fun navigationOnTheTripShowsAndSpeaksTheCurrentCommandAndReverseChangesIt() {
        val detail = openTrip("Podłęże loop")
        val activity = detail.requireActivity()
        val navigation = navigate(detail)
        // 26 m before the loop's end (the church)
        waitFor { at(50.20417, 19.27375); navigation.viewStateData.value!!.commands.isNotEmpty() }
        // This first command is kept so that it can be compared after reversing.
        val command = navigation.viewStateData.value!!.commands.first()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.commands_pager).visibility)
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val speech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The engine spoke exactly the text generated from the command's nextCommand.
        assertEquals(generateTextToSpeech(command.nextCommand, activity), shadowOf(speech).lastSpokenText)

        activity.findViewById<View>(R.id.reverse_trip).performClick()
        // The fix stays the same, so only the reversal can change which place the first command
        // points to.
        waitFor { at(50.20417, 19.27375); navigation.viewStateData.value!!.commands.firstOrNull()?.let { it.poi != command.poi } == true }
        assertNotEquals(command.poi, navigation.viewStateData.value!!.commands.first().poi)
        // The navigation started again speaks through a new engine, the first one shut down; leaving shuts the new one down
        passSpeechCheck(activity)
        assertTrue(shadowOf(speech).isShutdown)
        // Closed here, before the @After close, so that the newest engine's shutdown can be
        // checked.
        AppStart.close()
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown)
    }

    @Test
    fun aCommandPageSelectedMovesTheMapToItOnce() {
        val detail = openTrip("Sosina trail")
        val activity = detail.requireActivity()
        val navigation = navigate(detail)
        activity.findViewById<View>(R.id.reverse_trip).performClick()
        passSpeechCheck(activity)
        // Reversed, from the lake towards the bend: the crossroads by the museum and the end ahead, at each of three points
        for (step in 1..3) {
            val before = navigation.viewStateData.value
            // Step 1 sends 50.2172, 19.2524 and step 3 sends 50.2156, 19.2552. Each step waits for
            // a new state object, compared by identity, that carries two commands.
            waitFor { at(50.2180 - 0.0008 * step, 19.2510 + 0.0014 * step); navigation.viewStateData.value!!.let { it !== before && it.commands.size == 2 } }
        }
        var effects = 0
        // observeForever hands over the current value at once if there is one, so effects counted
        // before the swipe are taken as the baseline.
        detail.navGraphViewModel<TripMapViewModel>(R.id.feature_trip_detail).value.viewEffectData.observeForever { effects++ }
        val shown = effects
        activity.findViewById<ViewPager2>(R.id.commands_pager).currentItem = 1
        // Selecting page 1 must emit exactly one map effect.
        assertEquals(1, effects - shown)
    }

    companion object {
        /**
         * The class rule is exposed as a static getter, which JUnit requires for class rules, and
         * is shared by every test in the class.
         */
        @get:ClassRule
        @JvmStatic
        val serving = AppStart.serving
    }
}

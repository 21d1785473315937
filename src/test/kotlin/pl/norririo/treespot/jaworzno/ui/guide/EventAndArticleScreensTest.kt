/*
 * Robolectric tests that drive the app's events list, event detail, home search and article list
 * through real views. Each test reaches its screen through AppStart, using the home tile, launch
 * or a started intent. It waits on view state with waitFor and reads started activities from the
 * application shadow. Activities that a test builds itself go through start, which records their
 * controllers so that close can tear them down before AppStart.close. The class rule serving is
 * shared by every test in the class.
 */
package pl.norririo.treespot.jaworzno.ui.guide

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomappbar.BottomAppBar
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.text.SimpleDateFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.jaworzno.AppStart
import pl.norririo.treespot.jaworzno.AppStart.launch
import pl.norririo.treespot.jaworzno.AppStart.waitFor
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.navigation.AppActivity
import pl.norririo.treespot.jaworzno.navigation.startWithDestination
import pl.norririo.treespot.jaworzno.ui.guide.cumulative.CumulativeMapFeatureActivity

@RunWith(AppTestRunner::class)
class EventAndArticleScreensTest {

    /**
     * The application whose shadow records started activities; nextStartedActivity removes each
     * intent it returns, so successive reads see successive intents.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers of activities built by start, in creation order; close walks them all after each
     * test.
     */
    private val opened = mutableListOf<ActivityController<AppActivity>>()

    @After
    fun close() {
        // Each activity built here is paused, stopped and destroyed before AppStart.close runs.
        opened.forEach { it.pause().stop().destroy() }
        AppStart.close()
    }

    /**
     * Builds an AppActivity for an intent captured from the shadow, runs setup to bring it to the
     * resumed state, and records the controller for close.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(AppActivity::class.java, intent).setup().also(opened::add).get()

    /** The events screen, from the home screen's Events tile. */
    private fun events() = AppStart.open(R.id.home_events)

    /**
     * Reads only the RecyclerView's attached children, so it returns the rows laid out on screen
     * rather than the adapter's count, each as its name and date text.
     */
    private fun AppActivity.rows(): List<Pair<String, String>> {
        val list = findViewById<RecyclerView>(R.id.events_event_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.item_name).text.toString() to it.findViewById<TextView>(R.id.item_date).text.toString() }
    }

    /** Opens the calendar, taps the days of [month] (1-12) and confirms. */
    private fun AppActivity.pickDays(year: Int, month: Int, vararg days: Int) {
        // The modifiers_confirm button shows only once the calendar panel is open, so the wait on
        // it comes before the calendar is looked up.
        findViewById<View>(R.id.open_calendar).performClick()
        waitFor { findViewById<View>(R.id.modifiers_confirm)?.isVisible == true }
        val calendar = findViewById<MaterialCalendarView>(R.id.event_modifiers_calendar)
        // CalendarDay.from is given month - 1, so June passed as 6 becomes 5; the move is not
        // animated, and the wait below holds until the calendar reports the month.
        calendar.setCurrentDate(CalendarDay.from(year, month - 1, 1), false)
        waitFor { calendar.currentDate == CalendarDay.from(year, month - 1, 1) }
        // Walks the calendar's view tree depth-first and collects every CheckedTextView in it.
        fun dayViews(v: View): List<CheckedTextView> =
            if (v is CheckedTextView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { dayViews(g.getChildAt(it)) } }.orEmpty()
        // A day is matched on its class name, visibility, text and reflected getDate, so a
        // same-numbered day of a neighbouring month cannot be hit; single throws if no day or more
        // than one day matches.
        days.forEach { day ->
            dayViews(calendar).single { it.javaClass.simpleName == "DayView" && it.isShown && it.text == "$day" &&
                it.javaClass.getMethod("getDate").apply { isAccessible = true }.invoke(it) == CalendarDay.from(year, month - 1, day) }.performClick()
        }
        // Confirming closes the panel, and the wait holds until the events list is back in the
        // hierarchy.
        findViewById<View>(R.id.modifiers_confirm).performClick()
        waitFor { findViewById<View>(R.id.events_event_list) != null }
    }

    @Test
    fun theListShowsTheEventsWithTheirDatesItsSearchNarrowsItAndADayWithoutEventsEmptiesIt() {
        val events = events()
        waitFor { events.rows().size == 2 }
        // The multi-day event shows a date range without times, and the single event shows its
        // date and time; the order of the rows is asserted too.
        assertEquals(listOf("Jaworzno Days" to "06.06.2025 - 08.06.2025", "Museum concert" to "20.06.2025 18:00"), events.rows())
        (events.findViewById<BottomAppBar>(R.id.bottom_app_bar).menu.findItem(R.id.app_bar_search).actionView as SearchView).setQuery("CONCERT", false)
        waitFor { events.rows().map { it.first } == listOf("Museum concert") }

        // June 12 lies outside 6–8 June and is not 20 June, so no event remains: the empty view
        // shows and the list hides.
        events.pickDays(2025, 6, 12)
        waitFor { events.findViewById<View>(R.id.empty_list).isVisible && !events.findViewById<View>(R.id.events_event_list).isVisible }
    }

    @Test
    fun theFiltersDateRangeNarrowsTheList() {
        val events = events()
        waitFor { events.rows().size == 2 }

        // Tapping 15 then 21 picks that range; only the 20 June concert falls inside it, while
        // Jaworzno Days ended on 8 June.
        events.pickDays(2025, 6, 15, 21)
        waitFor { events.rows().size == 1 }
        assertEquals("Museum concert", events.rows().single().first)
    }

    @Test
    fun theDetailShowsTheDatesItsCalendarButtonInsertsTheEventAndItsMapButtonOpensTheMap() {
        val detail = events()
        waitFor { detail.rows().size == 2 }
        // Row 0 is Jaworzno Days, as the order asserted by the first test shows.
        detail.findViewById<RecyclerView>(R.id.events_event_list).getChildAt(0).performClick()
        waitFor { detail.findViewById<TextView>(R.id.name)?.text?.isNotEmpty() == true }
        val name = detail.findViewById<TextView>(R.id.name)

        assertEquals("Jaworzno Days", name.text)
        // The detail shows the start and end each with a time, unlike the list row's plain range.
        assertEquals(listOf("06.06.2025 16:00", "08.06.2025 23:00"), listOf(R.id.item_date, R.id.item_date2).map { detail.findViewById<TextView>(it).text })
        detail.findViewById<View>(R.id.event_favourites_button).performClick()
        // The calendar button's intent is read at once, with no wait, so it must be started during
        // the click.
        val insert = shadowOf(app).nextStartedActivity
        // Parses in the JVM's default time zone, so the expected milliseconds match only if the
        // app builds its times in that zone too.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm")
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Jaworzno Days", insert.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(time.parse("2025-06-06 16:00")!!.time, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(time.parse("2025-06-08 23:00")!!.time, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))

        // the shortcuts: only the map, as the sample event has no phone, e-mail or website
        val shortcuts = detail.findViewById<ViewGroup>(R.id.info_layout)
        assertEquals(1, shortcuts.childCount)
        shortcuts.getChildAt(0).performClick()
        // The map shortcut's activity can start later, so the wait peeks without consuming, and
        // the next line then takes the intent.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(CumulativeMapFeatureActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theHomeSearchOpensTheArticleAndTheArticleListListsAndOpensIt() {
        val home = launch()
        home.findViewById<View>(R.id.search_icon).performClick()
        // Results arrive asynchronously after the text changes, hence the wait for the first
        // child.
        home.findViewById<EditText>(R.id.global_search_query).setText("Welcome")
        val results = home.findViewById<RecyclerView>(R.id.global_search_results)
        waitFor { results.childCount > 0 }
        (0 until results.childCount).map { results.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.global_search_row_text).text == "Welcome to Jaworzno" }.performClick()

        // The result's intent is run as a new AppActivity through start, so close tears it down.
        val detail = start(shadowOf(app).nextStartedActivity)
        val name = detail.findViewById<TextView>(R.id.name)
        waitFor { name.text.isNotEmpty() }
        assertEquals("Welcome to Jaworzno", name.text.toString())
        // The description is trimmed before comparing, so whitespace around the text does not
        // count.
        assertEquals("A guide to the town.", detail.findViewById<TextView>(R.id.description).text.toString().trim())

        // The list has no entry on the home screen: it is opened as the app's navigation opens a screen
        app.startWithDestination(R.id.feature_articles)
        val articles = start(shadowOf(app).nextStartedActivity)
        // Exactly one article row is expected, and the list view may not exist until the screen
        // has loaded.
        waitFor { articles.findViewById<RecyclerView>(R.id.article_list_recycler_view)?.childCount == 1 }
        val row = articles.findViewById<RecyclerView>(R.id.article_list_recycler_view).getChildAt(0)
        assertEquals("Welcome to Jaworzno", row.findViewById<TextView>(R.id.item_name).text.toString())
        row.performClick()
        // Tapping the row opens the detail inside the same activity, where its name view shows the
        // title.
        waitFor { articles.findViewById<TextView>(R.id.name)?.text?.toString() == "Welcome to Jaworzno" }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val serving = AppStart.serving
    }
}

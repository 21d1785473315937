/*
 * Goes through the planner screen with one saved place. The place is listed, the map icon opens
 * the cumulative map, the tip stays closed once closed, and a leftward swipe on the row removes
 * the favourite, shows a toast and leaves the empty message. The test takes the favourites
 * repository from Koin's global context to set and read the saved ids directly, beside what the
 * screen shows.
 */
package pl.norririo.treespot.jaworzno.ui.favourites

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.norririo.treespot.jaworzno.AppStart
import pl.norririo.treespot.jaworzno.AppStart.waitFor
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.ui.guide.cumulative.CumulativeMapFeatureActivity
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

@RunWith(AppTestRunner::class)
class FavouritesFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = AppStart.close()

    @Test
    fun aSavedPlaceIsListedInThePlannerAndASwipeRemovesIt() {
        val home = AppStart.launch()
        val favourites = GlobalContext.get().get<FavouritesRepository>()
        // only the church: the planner is carried over from the database in use, which another test may have left
        runBlocking { favourites.observeAll().first().forEach { favourites.remove(it) }; favourites.add(1) }
        val planner = AppStart.open(R.id.home_planner, home)
        val list = planner.findViewById<RecyclerView>(R.id.favourites_place_list)
        // The list fills asynchronously, so the test waits for the single saved place's row.
        waitFor { list.childCount == 1 }
        assertEquals("St. Adalbert's Church", list.getChildAt(0).findViewById<TextView>(R.id.item_name).text)

        // the map button: the cumulative map of the saved items
        planner.findViewById<View>(R.id.map_icon).performClick()
        assertEquals(CumulativeMapFeatureActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // the tip, once closed, stays closed
        val tip = planner.findViewById<View>(R.id.tip_layout)
        // The tip is shown at first, and its close button hides it.
        assertTrue(tip.isShown)
        tip.findViewById<View>(R.id.close_button).performClick()
        assertFalse(tip.isShown)

        val row = list.getChildAt(0)
        val down = SystemClock.uptimeMillis()
        // Sends four touch events at the row's vertical middle, 100 ms apart, at 90, 80, 10 and 5
        // percent of the list's width: a down, two moves, then an up. This is one leftward swipe
        // across most of the row.
        for ((i, x) in listOf(0.9f, 0.8f, 0.1f, 0.05f).withIndex()) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 3) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            // Every event shares the down time, which is how MotionEvent ties the events of one
            // gesture together.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100L, action, x * list.width, row.top + row.height / 2f, 0))
        }
        // After the removal the list hides and the empty message shows. Both are checked together,
        // since either alone could be momentary.
        waitFor { planner.findViewById<View>(R.id.fav_empty_message).isShown && !list.isShown }
        assertEquals(app.getString(R.string.removed_from_favorites), ShadowToast.getTextOfLatestToast())
        // The repository is empty as well as the screen, so the swipe removed the saved id itself.
        assertEquals(emptyList<Int>(), runBlocking { favourites.observeAll().first() })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val serving = AppStart.serving
    }
}

/*
 * Checks a pager fragment built by PagerBuilder inside a FragmentActivity: it shows one page per
 * loaded photo, turns the page by itself every 5000 ms when scrollable, goes from the last page
 * back to the first, and passes page clicks to the listener set with setOnItemClick. Time moves
 * only when the main looper clock is advanced, and the photo URLs point to the loopback address.
 */
package pl.norririo.library.photopager

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.jaworzno.AppTestRunner
import java.time.Duration

@RunWith(AppTestRunner::class)
class PhotoPagerTest {

    @Test
    fun showsPhotosTurnsThemOverAndHandsClicksOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // true with 5000 turns on automatic scrolling; the test expects a page change after each
        // 5000 ms.
        val pager = PagerBuilder().setScrollable(true, 5000).build()
        pager.load(listOf(Photo.Url("http://127.0.0.1/1.jpg"), Photo.Url("http://127.0.0.1/2.jpg")))
        var clicked = false
        pager.setOnItemClick { clicked = true }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()
        val viewPager = pager.requireView() as ViewPager2
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, viewPager.adapter!!.itemCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(1, viewPager.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(0, viewPager.currentItem)

        (viewPager.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        // The click went to the page view shown, the first child of ViewPager2's internal
        // RecyclerView, and must reach the listener.
        assertTrue(clicked)
    }
}

/*
 * Checks that collapseOnBack makes the back button collapse an expanded search menu item and
 * reports each expand and collapse to the callback. It takes back handling only while the item is
 * expanded, so back reaches the screen again once the search is collapsed another way.
 */
package pl.norririo.treespot.commonModel

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenuItem
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class SearchViewFacadeTest {

    @Test
    fun backCollapsesTheExpandedSearchAndOnlyIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val item = RoboMenuItem(activity).apply { actionView = View(activity) }
        val expanded = mutableListOf<Boolean>()
        SearchViewFacade(SearchView(activity)) {}.collapseOnBack(item, activity, activity) { expanded += it }

        item.expandActionView()
        activity.onBackPressedDispatcher.onBackPressed()
        // true on expand, then false when back collapsed it.
        assertEquals(listOf(true, false), expanded)

        // Collapsed otherwise, the search leaves back to the screen
        item.expandActionView()
        // Collapsing directly must also disable the back callback.
        item.collapseActionView()
        assertFalse(activity.onBackPressedDispatcher.hasEnabledCallbacks())
    }
}

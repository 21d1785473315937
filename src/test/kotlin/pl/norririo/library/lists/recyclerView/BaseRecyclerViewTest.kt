/*
 * Checks BaseRecyclerView with text rows 40 px high. Submitted rows are shown and a click reports
 * the row's item. ScrollToTopAfterSubmitDataObserver returns the list to the top after a new list.
 * A left swipe handed to touchCallback reports the swiped item. Rows are read by measuring and
 * laying out the list at 200 x 400 px.
 */
package pl.norririo.library.lists.recyclerView

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleViewHolderManager
import pl.norririo.treespot.jaworzno.AppTestRunner
import java.time.Duration

@RunWith(AppTestRunner::class)
class BaseRecyclerViewTest {

    private val list = BaseRecyclerView<String>(RuntimeEnvironment.getApplication(), null).apply {
        // With 40 px rows in a 400 px list, at most 10 rows are laid out at once.
        initialize(SimpleViewHolderManager { parent ->
            object : BaseViewHolder<String>(TextView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 40) }) {
                override fun bind(position: Int, entity: String) {
                    (itemView as TextView).text = entity
                }
            }
        }, LinearLayoutManager(context))
        // Without an item animator, changes show in the next layout with no animation running.
        itemAnimator = null
    }

    private fun shownRows(): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 200, 400)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun showsSubmittedRowsAndReportsTheClickedOne() {
        var clicked: String? = null
        list.onRowClickedListener { clicked = it }
        list.submitList(listOf("a", "b"))
        assertEquals(listOf("a", "b"), shownRows())
        list.getChildAt(1).performClick()
        assertEquals("b", clicked)

        // The observer is registered only now, so the first two submissions are not affected by
        // it.
        list.adapter!!.registerAdapterDataObserver(ScrollToTopAfterSubmitDataObserver(list))
        list.submitList((1..100).map { "row $it" })
        // Scrolls to the last row, and the layout below applies it, so the list is away from the
        // top before the next submission.
        list.scrollToPosition(99)
        shownRows()
        // This list drops row 1, so its top row is "row 2", which must be the first one shown.
        list.submitList((2..100).map { "row $it" })
        assertEquals("row 2", shownRows().first())
    }

    @Test
    fun swipedRowIsHandedOn() {
        var swiped: String? = null
        list.touchCallback(ItemTouchHelper.LEFT) { swiped = it.item }
        // Attaches the list to a live activity window; idling the main looper then lays out the
        // two rows before the swipe.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(list)
        list.submitList(listOf("a", "b"))
        shadowOf(Looper.getMainLooper()).idle()
        val down = SystemClock.uptimeMillis()
        // The touch stays at y 5, inside the first row, and moves left from 190 to 5 across the
        // 200 px width in steps 100 ms apart.
        for ((i, x) in listOf(190f, 170f, 10f, 5f).withIndex()) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 3) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100L, action, x, 5f, 0))
        }
        // Gives the swipe-away animation two seconds to end before the callback is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("a", swiped)
    }
}

/*
 * Checks that BaseExpandableRecyclerAdapter shows only parent rows at first, and inserts a
 * parent's children right after it when that parent's row is clicked. A test
 * ExpandableViewHolderManager builds plain TextView holders: parents show their name and children
 * show "parent.child". Rows are read after a measure and layout pass.
 */
package pl.norririo.library.lists.recyclerView.expandable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bignerdranch.expandablerecyclerview.model.Parent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class BaseExpandableRecyclerAdapterTest {

    /**
     * A minimal parent that starts collapsed.
     */
    class Group(val name: String, private val children: List<String>) : Parent<String> {
        override fun getChildList() = children
        override fun isInitiallyExpanded() = false
    }

    @Test
    fun clickOnParentShowsItsChildren() {
        val context = RuntimeEnvironment.getApplication()
        val manager = object : ExpandableViewHolderManager<Group, String>(LayoutInflater.from(context)) {
            override fun createParentViewHolder(viewType: Int, parent: ViewGroup) =
                object : BaseParentViewHolder<Group, String>(TextView(parent.context)) {
                    override fun bind(position: Int, parent: Group) {
                        (itemView as TextView).text = parent.name
                    }
                }

            override fun createChildViewHolder(viewType: Int, parent: ViewGroup) =
                object : BaseChildViewHolder<Group, String>(TextView(parent.context)) {
                    override fun bind(parentPosition: Int, childPosition: Int, parent: Group, child: String) {
                        (itemView as TextView).text = "${parent.name}.$child"
                    }
                }

            // Parent and child rows get distinct view types, 0 and 1.
            override fun getParentType(parentPosition: Int, parent: Parent<String>) = 0
            override fun getChildType(parentPosition: Int, childPosition: Int, child: String) = 1
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // Group A has two children and B has one, so expanding A alone should give four rows.
            adapter = BaseExpandableRecyclerAdapter(listOf(Group("A", listOf("1", "2")), Group("B", listOf("3"))), manager)
        }
        fun shownRows(): List<String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 200, 400)
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }

        assertEquals(listOf("A", "B"), shownRows())
        // The first row is A's; B is left collapsed.
        list.getChildAt(0).performClick()
        // A's children appear in order between A and B.
        assertEquals(listOf("A", "A.1", "A.2", "B"), shownRows())
    }
}

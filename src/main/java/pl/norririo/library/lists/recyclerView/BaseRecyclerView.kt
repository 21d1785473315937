/*
 * A RecyclerView that owns its SimpleListAdapter. initialize must run first, wiring the layout,
 * optional snapping and an optional diff callback. submitList swaps the adapter's items and
 * dispatches the computed changes, and rows can report clicks and, after touchCallback, swipes by
 * item.
 */
package pl.norririo.library.lists.recyclerView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import pl.norririo.library.lists.recyclerView.normal.SimpleListAdapter
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager

/** The row that the user swiped away. */
class Swiped<T>(val item: T)

/** A list of [T] whose rows come from a [ViewHolderManager]; new lists are diffed against the shown one. */
open class BaseRecyclerView<T : Any>(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private lateinit var listAdapter: SimpleListAdapter<T>
    /**
     * When null, items are matched and compared with equals.
     */
    private var diffItemCallback: DiffUtil.ItemCallback<T>? = null

    fun initialize(
        viewHolderManager: ViewHolderManager<T>,
        layoutManager: LayoutManager,
        snapHelper: SnapHelper? = null,
        diffItemCallback: DiffUtil.ItemCallback<T>? = null
    ) {
        this.layoutManager = layoutManager
        snapHelper?.attachToRecyclerView(this)
        this.diffItemCallback = diffItemCallback
        listAdapter = SimpleListAdapter(viewHolderManager)
        adapter = listAdapter
    }

    fun onRowClickedListener(listener: (T) -> Unit) {
        // Replaces any earlier click listener on the adapter.
        listAdapter.setOnViewClicked { _, _, item -> listener(item) }
    }

    fun submitList(list: List<T>) {
        // The old list is read before onNewData replaces it, since the diff needs both.
        val old = listAdapter.items
        val callback = diffItemCallback
        listAdapter.onNewData(list)
        // The diff runs on the calling thread: old [A, B] to new [B, C] gives a removal of A and
        // an insertion of C.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                callback?.areItemsTheSame(old[oldPosition], list[newPosition]) ?: (old[oldPosition] == list[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                callback?.areContentsTheSame(old[oldPosition], list[newPosition]) ?: (old[oldPosition] == list[newPosition])
        }).dispatchUpdatesTo(listAdapter)
    }

    fun touchCallback(swipeDirs: Int, onItemSwipe: (Swiped<T>) -> Unit) {
        // Drag directions are 0, so only swipes in swipeDirs are handled.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, swipeDirs) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder) = false

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
                // A position of NO_POSITION or outside the list yields null, so no callback runs.
                // The list itself is not changed here.
                listAdapter.getItemOnPosition(viewHolder.bindingAdapterPosition)?.let { onItemSwipe(Swiped(it)) }
            }
        }).attachToRecyclerView(this)
    }
}

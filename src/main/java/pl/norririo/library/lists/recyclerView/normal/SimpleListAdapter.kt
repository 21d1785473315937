/*
 * Lets a ViewHolderManager pick types and create rows for the items list, and routes row clicks to
 * one optional listener along with the clicked item.
 */
package pl.norririo.library.lists.recyclerView.normal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Shows a list of items with the view holders of [manager]; the caller notifies the changes after [onNewData]. */
open class SimpleListAdapter<T>(
    private val manager: ViewHolderManager<T>
) : RecyclerView.Adapter<BaseViewHolder<T>>() {

    /**
     * Internal so that BaseRecyclerView can take the old list for diffing.
     */
    internal var items: List<T> = emptyList()
    private var onViewClicked: ((View, Int, T) -> Unit)? = null

    fun setOnViewClicked(listener: (View, Int, T) -> Unit) {
        onViewClicked = listener
    }

    /**
     * Returns null for -1 or any index past the end.
     */
    fun getItemOnPosition(position: Int): T? = items.getOrNull(position)

    fun onNewData(data: List<T>) {
        items = data
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = manager.getType(items[position], position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        manager.createViewHolder(viewType, parent, LayoutInflater.from(parent.context)).apply {
            // Attached once per created holder. The position is read at click time, and a row with
            // no position is ignored.
            itemView.setOnClickListener { view ->
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onViewClicked?.invoke(view, position, items[position])
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(position, items[position])
    }
}

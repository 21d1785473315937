/*
 * RecyclerView adapter over a list that can be replaced. Subclasses create the holders, and this
 * class binds each item and passes row clicks to the listener.
 */
package pl.norririo.library.android_weather_library.screen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T>(
    private val listener: BaseItemHolder.OnItemClickListener<T>
) : RecyclerView.Adapter<BaseItemHolder<T>>() {

    private var items: List<T> = emptyList()

    abstract fun createBaseItemHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<T>

    /**
     * Keeps the given list itself and redraws every row, so later changes to the data need another
     * setData call.
     */
    fun setData(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<T> =
        createBaseItemHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseItemHolder<T>, position: Int) {
        val item = items[position]
        holder.onItemBind(item)
        // The click listener is set again on each bind, so a recycled view reports the item now at
        // its position.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}

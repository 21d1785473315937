/*
 * Shows ConditionItem rows, each a TextView with the text and the icon at its start. Clicks reach
 * the listener through BaseListAdapter.
 */
package pl.norririo.library.android_weather_library.screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import pl.norririo.library.android_weather_library.R

/** The rows of the conditions grid: an icon beside its value. */
class ConditionAdapter(
    private val context: Context?,
    listener: BaseItemHolder.OnItemClickListener<ConditionItem>
) : BaseListAdapter<ConditionItem>(listener) {

    override fun createBaseItemHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<ConditionItem> {
        // Uses the parent's context when none was given.
        val view = LayoutInflater.from(context ?: parent.context).inflate(R.layout.row_condition, parent, false)
        return object : BaseItemHolder<ConditionItem>(view) {
            override fun onItemBind(item: ConditionItem?) {
                // The root of row_condition must be a TextView, or this cast throws
                // ClassCastException.
                val row = itemView as TextView
                row.text = item?.text
                // A null item clears the icon, because 0 means no drawable.
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item?.icon ?: 0, 0, 0, 0)
            }
        }
    }
}

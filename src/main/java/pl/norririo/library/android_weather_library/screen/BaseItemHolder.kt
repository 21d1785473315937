/*
 * Base ViewHolder whose subclasses bind one item, which may be null, plus a one-method click
 * callback.
 */
package pl.norririo.library.android_weather_library.screen

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun onItemBind(item: T?)

    fun interface OnItemClickListener<T> {
        fun onItemClick(item: T)
    }
}

/*
 * Supplies the rows for a list of Weather entries. The base adapter gets the click listener and
 * asks this class for one holder per row. Each holder is a DayHolder built from the row_day
 * layout.
 */
package pl.norririo.library.android_weather_library.screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.android_weather_library.R
import pl.norririo.library.android_weather_library.model.global.Weather

class DayAdapter(
    private val context: Context,
    private val onClickListener: BaseItemHolder.OnItemClickListener<Weather>
) : BaseListAdapter<Weather>(onClickListener) {

    override fun createBaseItemHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<Weather> {
        val view = LayoutInflater.from(context).inflate(R.layout.row_day, null)
        return DayHolder(view)
    }
}

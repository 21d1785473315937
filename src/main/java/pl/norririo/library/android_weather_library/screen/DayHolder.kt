/*
 * Fills one day row from a Weather entry. The entry's time is shown as hours and minutes. Its date
 * type picks the day label: a fixed string for now, today, tomorrow and the day after, or the
 * formatted date for any other day.
 */
package pl.norririo.library.android_weather_library.screen

import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import pl.norririo.library.android_weather_library.R
import pl.norririo.library.android_weather_library.model.global.DateType
import pl.norririo.library.android_weather_library.model.global.Weather

class DayHolder(private val itemView: View) : BaseItemHolder<Weather>(itemView) {
    override fun onItemBind(item: Weather?) {
        val day = itemView.findViewById<TextView>(R.id.day)
        val hour = itemView.findViewById<TextView>(R.id.hour)

        // The item must not be null, or !! throws. Its time is read as epoch milliseconds, which
        // is what Date expects.
        val date = Date(item!!.time)
        val hourFormat = SimpleDateFormat("HH:mm")
        val dayFormat = SimpleDateFormat("dd MMM")
        hour.text = hourFormat.format(date)
        when (item.dateType) {
            DateType.NOW -> {
                day.setText(R.string.now)
                // For NOW, the hour set above is replaced by the device's current clock time, not
                // the entry's own time.
                hour.text = hourFormat.format(Date())
            }
            DateType.TODAY -> {
                day.setText(R.string.today)
            }
            DateType.TOMORROW -> {
                day.setText(R.string.tomorrow)
            }
            DateType.THE_DAY_AFTER_TOMORROW -> {
                day.setText(R.string.the_day_after_tommorow)
            }
            DateType.OTHER -> {
                // Only OTHER shows a real date, such as "05 Mar". Both formats use the default
                // locale and time zone.
                day.text = dayFormat.format(date)
            }
        }
    }
}

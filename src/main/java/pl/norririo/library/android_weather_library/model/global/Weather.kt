/*
 * A flattened weather reading for display: raw values plus helpers that build a new translator
 * from the given Context on every call, for description, icon and wind direction text. dateType
 * ranks the reading against the device's current day. The now flag wins first, and otherwise the
 * time is matched to today, tomorrow or the day after by calendar year and day of year.
 */
package pl.norririo.library.android_weather_library.model.global

import android.content.Context
import android.graphics.drawable.Drawable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import pl.norririo.library.android_weather_library.translator.DescriptionType
import pl.norririo.library.android_weather_library.translator.IconTranslator
import pl.norririo.library.android_weather_library.translator.WeatherTranslator
import pl.norririo.library.android_weather_library.translator.WindDirectionTranslator

class Weather constructor(val time : Long, private val now: Boolean,
                          val temperature : Int,
                          val city : String, val countryCode : String,
                          val id : Long, val pressure : Int, val humidity : Int,
                          val windSpeed : Int, val windAngle : Double,
                          val cloudiness : Int, val rain : Double, val snow : Double,
                          val sunrise : Long, val sunset : Long, private val icon : String) {

    /**
     * This is the default display pattern: day, short month name, then 24-hour time. The month
     * name follows the default locale.
     */
    private val simpleDateFormat = SimpleDateFormat("d MMM, HH:mm")

    val iconCode : String get() = icon

    fun getDescription(context: Context) : String {
        return WeatherTranslator(context).translateWeather(id)
    }

    fun getTimeDescription() : String {
        return simpleDateFormat.format(Date(time))
    }

    fun getTimeDescription(simpleDateFormat: SimpleDateFormat) : String {
        return simpleDateFormat.format(Date(time))
    }

    /**
     * This is recomputed on every read, so the same Weather can move from TOMORROW to TODAY once
     * midnight passes.
     */
    val dateType : DateType get() {
        return if (now){
            DateType.NOW
        } else if (compare(time, 0)){
            DateType.TODAY
        } else if (compare(time, 1)){
            DateType.TOMORROW
        } else if (compare(time, 2)){
            DateType.THE_DAY_AFTER_TOMORROW
        } else {
            DateType.OTHER
        }
    }

    fun getIcon(context: Context) : Drawable?{
        return IconTranslator(context).getIcon(icon)
    }

    fun getWindAngleDescription(context: Context, descriptionType: DescriptionType) : String {
        return WindDirectionTranslator(context).getWindDirection(windAngle, descriptionType)
    }

    private fun compare(date: Long, dateOffset: Int) : Boolean{
        val currentDate = Calendar.getInstance()
        // Adding to DAY_OF_YEAR rolls over the year, so the last day of a year plus one becomes
        // day 1 of the next. The YEAR check keeps equal day numbers from different years apart.
        currentDate.add(Calendar.DAY_OF_YEAR, dateOffset)
        val otherDate = Calendar.getInstance()
        otherDate.timeInMillis = date
        return currentDate.get(Calendar.YEAR) == otherDate.get(Calendar.YEAR)
                && currentDate.get(Calendar.DAY_OF_YEAR) == otherDate.get(Calendar.DAY_OF_YEAR)
    }

}

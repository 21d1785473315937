/*
 * Stores and reads the cached forecast through DatabaseHelper. update replaces every row with the
 * given list, and the weathers property reads all rows back as Weather objects through
 * WeatherCursor. Both use the one writable database opened when the loader is built.
 */
package pl.norririo.library.android_weather_library.loader

import android.content.ContentValues
import android.content.Context

import pl.norririo.library.android_weather_library.database.DatabaseHelper
import pl.norririo.library.android_weather_library.database.DbSchema
import pl.norririo.library.android_weather_library.database.WeatherCursor
import pl.norririo.library.android_weather_library.model.global.DateType
import pl.norririo.library.android_weather_library.model.global.Weather

class DatabaseLoader(val context: Context) {

    private val databaseHelper = DatabaseHelper(context)
    /**
     * Opening it in the constructor means building a loader creates the table on first use.
     */
    private var database = databaseHelper.writableDatabase

    fun update(weathers: List<Weather>) {
        // Deleting every row first leaves the table holding only the latest list; an empty list
        // leaves it empty.
        database.delete(DbSchema.table, null, null)
        weathers.forEach {
            val values = getContentValues(it)
            database.insert(DbSchema.table, null, values)
        }
    }

    val weathers: List<Weather>
        get() {
            val weathers = ArrayList<Weather>()
            // use closes the cursor once reading ends, even if getWeather throws.
            queryWeathers().use {
                // On an empty table, moveToFirst leaves isAfterLast true, so the loop never runs
                // and an empty list is returned.
                it.moveToFirst()
                while (!it.isAfterLast) {
                    weathers.add(it.getWeather())
                    it.moveToNext()
                }
            }
            return weathers
        }

    private fun queryWeathers(): WeatherCursor {
        // Null selection, grouping and ordering arguments return every row and column.
        val cursor = database.query(DbSchema.table, null, null, null, null, null, null)
        return WeatherCursor(cursor)
    }

    private fun getContentValues(weather: Weather): ContentValues {
        return ContentValues().apply {
            put(DbSchema.id, weather.id)
            put(DbSchema.time, weather.time)
            // Only the NOW date type is written as 1, which WeatherCursor reads back as true.
            put(DbSchema.now, if (weather.dateType == DateType.NOW) 1 else 0)
            put(DbSchema.temperature, weather.temperature)
            put(DbSchema.city, weather.city)
            put(DbSchema.countryCode, weather.countryCode)
            put(DbSchema.pressure, weather.pressure)
            put(DbSchema.humidity, weather.humidity)
            put(DbSchema.windSpeed, weather.windSpeed)
            put(DbSchema.windAngle, weather.windAngle)
            put(DbSchema.cloudiness, weather.cloudiness)
            put(DbSchema.rain, weather.rain)
            put(DbSchema.snow, weather.snow)
            put(DbSchema.sunrise, weather.sunrise)
            put(DbSchema.sunset, weather.sunset)
            put(DbSchema.icon, weather.iconCode)
        }
    }
}

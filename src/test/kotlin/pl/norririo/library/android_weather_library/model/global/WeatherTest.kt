/*
 * Checks Weather.dateType against day offsets from now. The now flag gives NOW even for a time one
 * day ahead. Offsets 0, 1 and 2 map to TODAY, TOMORROW and THE_DAY_AFTER_TOMORROW, and 3 maps to
 * OTHER.
 */
package pl.norririo.library.android_weather_library.model.global

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class WeatherTest {
    private fun weather(daysAhead: Int, now: Boolean = false): Weather {
        // Whole days are added to the current time, so the time of day stays the same.
        val time = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, daysAhead) }.timeInMillis
        // Only the time and the now flag vary; every other field is zero or empty.
        return Weather(time, now, 0, "", "", 0, 0, 0, 0, 0.0, 0, 0.0, 0.0, 0, 0, "")
    }

    @Test fun dateTypeByCalendarDay() {
        assertEquals(
            listOf(DateType.NOW, DateType.TODAY, DateType.TOMORROW, DateType.THE_DAY_AFTER_TOMORROW, DateType.OTHER),
            listOf(weather(1, now = true), weather(0), weather(1), weather(2), weather(3)).map { it.dateType }
        )
    }
}

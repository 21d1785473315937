/*
 * Converts between LocalDate and java.util.Date through a Calendar in the default time zone;
 * Calendar months start at 0, so LocalDate month 3 becomes Calendar.MONTH 2 and back.
 */
package pl.norririo.treespot.componentEvent.calendar

import java.util.Calendar
import java.util.Date

import org.threeten.bp.LocalDate

fun LocalDate.toJavaDate(): Date {
    // Only the date fields are set, so the resulting Date keeps the current time of day from
    // getInstance.
    val calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, monthValue - 1)
        set(Calendar.DAY_OF_MONTH, dayOfMonth)
    }
    return calendar.time
}

fun Date.toLocalDate(): LocalDate {
    val calendar = Calendar.getInstance().apply {
        time = this@toLocalDate
    }
    return LocalDate.of(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
    )
}

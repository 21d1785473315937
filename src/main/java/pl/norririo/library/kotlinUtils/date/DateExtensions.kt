/*
 * Formats kotlinx-datetime values as text from year, month, day, hour, minute and second fields,
 * with caller-chosen separators. Instant overloads first convert to local time, then delegate to
 * the LocalDateTime functions, which combine the date and time pieces.
 */
package pl.norririo.library.kotlinUtils.date

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import pl.norririo.library.kotlinUtils.number.withLeadingZero

/**
 * The zone defaults to UTC, so the same Instant reads differently when the caller passes a zone
 * with another offset.
 */
fun Instant.toReadableDateTimeString(
    yearMonthDaySeparator: String = "-",
    dateTimeSeparator: String = " ",
    hourMinuteSecondSeparator: String = ":",
    timeZone: TimeZone = TimeZone.UTC
): String = toLocalDateTime(timeZone).dateTimeFormat(
    yearMonthDaySeparator = yearMonthDaySeparator,
    dateTimeSeparator = dateTimeSeparator,
    hourMinuteSecondSeparator = hourMinuteSecondSeparator
)

fun Instant.toReadableDateString(
    yearMonthDaySeparator: String = "-",
    timeZone: TimeZone = TimeZone.UTC
): String = toLocalDateTime(timeZone).dateFormat(yearMonthDaySeparator = yearMonthDaySeparator)

fun LocalDateTime.dateTimeFormat(
    yearMonthDaySeparator: String = "-",
    dateTimeSeparator: String = " ",
    hourMinuteSecondSeparator: String = ":",
): String {
    // With the defaults, the date and time pieces are joined by "-", " " and ":".
    return "${dateFormat(yearMonthDaySeparator)}$dateTimeSeparator${timeFormat(hourMinuteSecondSeparator)}"
}

fun LocalDate.dateFormat(
    yearMonthDaySeparator: String = "-",
): String {
    // Year is inserted as is, while month and day go through withLeadingZero before being joined.
    return "${year}$yearMonthDaySeparator${
        monthNumber.withLeadingZero()
    }$yearMonthDaySeparator${dayOfMonth.withLeadingZero()}"
}

/**
 * Same output as the LocalDate version, so a date-time's text date matches the text of its date
 * alone.
 */
fun LocalDateTime.dateFormat(
    yearMonthDaySeparator: String = "-",
): String {
    return "${year}$yearMonthDaySeparator${
        monthNumber.withLeadingZero()
    }$yearMonthDaySeparator${dayOfMonth.withLeadingZero()}"
}

fun LocalDateTime.timeFormat(
    hourMinuteSecondSeparator: String = ":",
): String {
    return "${hour.withLeadingZero()}$hourMinuteSecondSeparator${
        minute.withLeadingZero()
    }$hourMinuteSecondSeparator${second.withLeadingZero()}"
}

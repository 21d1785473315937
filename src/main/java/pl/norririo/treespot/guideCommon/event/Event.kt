/*
 * Holds an event item with a start date and an optional end date. It formats both with
 * day.month.year and 24-hour patterns in the device locale and opens the calendar app with a
 * prefilled entry. EventDetail in the same package shares the date helpers.
 */
package pl.norririo.treespot.guideCommon.event

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.guideCommon.item.BasePositionableItem
import pl.norririo.treespot.guideCommon.item.ItemId

data class Event(
    override val id: ItemId,
    override val name: String,
    override val categoryId: Int,
    override val photoFile: String?,
    override val position: LatLngAlt,
    val startDate: Date,
    val endDate: Date?,
) : BasePositionableItem() {

    /**
     * True only when an end date exists and falls on the start's day, compared as dd.MM.yyyy
     * strings in the default time zone.
     */
    internal val isOneDay: Boolean
        get() = endDate != null && startDate.format(DATE) == endDate.format(DATE)

    // "06.06.2025 16:00", "06.06.2025 16:00 - 23:00" or "06.06.2025 - 08.06.2025"
    fun createTimeString(): String = when {
        endDate == null -> startDate.format(DATE_TIME)
        isOneDay -> startDate.format(DATE_TIME) + " - " + endDate.format(TIME)
        else -> startDate.format(DATE) + " - " + endDate.format(DATE)
    }

    // Opens the calendar app on a new entry for the event.
    fun putToCalendar(context: Context) {
        // Begin and end go as milliseconds since the epoch; the end extra is left out for an event
        // without an end.
        context.startActivity(
            Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, name)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.time)
                .apply { endDate?.let { putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.time) } }
        )
    }
}

internal const val DATE = "dd.MM.yyyy"
internal const val TIME = "HH:mm"
internal const val DATE_TIME = "$DATE $TIME"

/**
 * Builds a new SimpleDateFormat on each call, using the default locale and time zone.
 */
internal fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

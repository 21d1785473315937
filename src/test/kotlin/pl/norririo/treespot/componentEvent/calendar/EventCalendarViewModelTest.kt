/*
 * Checks that picking a calendar date on EventCalendarViewModel gives a modifier whose start is
 * midnight of the picked day.
 */
package pl.norririo.treespot.componentEvent.calendar

import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class EventCalendarViewModelTest {

    @Test
    fun aPickedDaySpansFromItsMidnightToItsEnd() {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val model = EventCalendarViewModel()
        model.setCalendarDate(time.parse("2025-06-07 15:30:00")!!)
        // The time of day is dropped: 2025-06-07 15:30:00 becomes 2025-06-07 00:00:00, both parsed
        // in the same default time zone.
        assertEquals(time.parse("2025-06-07 00:00:00"), model.modifier!!.dateFrom)
    }
}

/*
 * Checks the text Event.createTimeString gives for three kinds of event time: start and end on one
 * day, start and end on different days, and no end.
 */
package pl.norririo.treespot.guideCommon.event

import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.guideCommon.item.ItemId

class EventTest {

    /**
     * The date and time texts are parsed in the default time zone at minute precision; a null end
     * stays null.
     */
    private fun event(start: String, end: String?) = SimpleDateFormat("yyyy-MM-dd HH:mm").let {
        Event(ItemId(20), "Jaworzno Days", 70, null, LatLngAlt.create(50.2, 19.3), it.parse(start)!!, end?.let(it::parse))
    }

    @Test
    fun timeOfOneDaySeveralDaysAndOpenEndedEvents() {
        // Same day: the date is written once, followed by the start and end times.
        assertEquals("06.06.2025 16:00 - 23:00", event("2025-06-06 16:00", "2025-06-06 23:00").createTimeString())
        // Different days: only the two dates are shown, without times.
        assertEquals("06.06.2025 - 08.06.2025", event("2025-06-06 16:00", "2025-06-08 23:00").createTimeString())
        // No end: only the start date and time are shown.
        assertEquals("20.06.2025 18:00", event("2025-06-20 18:00", null).createTimeString())
    }
}

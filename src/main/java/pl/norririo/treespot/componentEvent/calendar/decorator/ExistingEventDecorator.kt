/*
 * Marks calendar days that have events with a small dot. The calendar asks shouldDecorate about
 * each day, and days found in the given set get a dot span in the chosen colour from decorate.
 */
package pl.norririo.treespot.componentEvent.calendar.decorator

import android.graphics.Color

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

class ExistingEventDecorator(
    private val dates: HashSet<CalendarDay>,
    private var color: Int = Color.BLACK
) : DayViewDecorator {

    /**
     * The lookup uses CalendarDay equality within the hash set, and every check also prints the
     * day and the result to standard output.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean = dates.contains(day)
        .also { println("CONTAINS day $day $it") }

    override fun decorate(view: DayViewFacade) = view.addSpan(DotSpan(5f, color))
}

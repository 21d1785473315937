/*
 * Applies one selection drawable as the calendar's selection background.
 */
package pl.norririo.treespot.componentEvent.calendar.decorator

import android.graphics.drawable.Drawable

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class SelectedEventDecorator(
    private var drawable: Drawable
) : DayViewDecorator {
    /**
     * This returns true for every day, so the drawable applies to all days and not only to days
     * that have events.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean {
        return true
    }

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(drawable)
    }
}

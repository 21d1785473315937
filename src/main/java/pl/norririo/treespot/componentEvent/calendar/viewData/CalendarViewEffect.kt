/*
 * Sealed set of one-time calendar effects, with the single data-less case ClearCalendar.
 */
package pl.norririo.treespot.componentEvent.calendar.viewData

sealed class CalendarViewEffect {
    object ClearCalendar : CalendarViewEffect()
}

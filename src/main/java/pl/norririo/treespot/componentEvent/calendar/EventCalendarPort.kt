/*
 * Gives access to a shared EventCalendarViewModel through any implementor.
 */
package pl.norririo.treespot.componentEvent.calendar

interface EventCalendarPort {

    val calendarViewModel : EventCalendarViewModel
}

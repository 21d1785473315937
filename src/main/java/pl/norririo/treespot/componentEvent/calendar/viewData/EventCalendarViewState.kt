/*
 * Calendar screen state holding the event list, which is empty until a Loaded result replaces it.
 */
package pl.norririo.treespot.componentEvent.calendar.viewData

import pl.norririo.treespot.guideCommon.event.Event

data class EventCalendarViewState(
    val events: List<Event> = emptyList()
)

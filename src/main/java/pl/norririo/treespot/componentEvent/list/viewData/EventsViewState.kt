/*
 * Immutable state of the event list. The defaults describe a screen with no flag set and no
 * events.
 */
package pl.norririo.treespot.componentEvent.list.viewData

import pl.norririo.treespot.guideCommon.event.Event

data class EventsViewState(
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val eventsToShow: List<Event> = emptyList()
)

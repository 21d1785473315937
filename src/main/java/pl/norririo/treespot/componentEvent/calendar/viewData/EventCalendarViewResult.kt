/*
 * Result that turns freshly loaded events into calendar state.
 */
package pl.norririo.treespot.componentEvent.calendar.viewData

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.event.Event

sealed class EventCalendarViewResult : ViewResult<EventCalendarViewState> {

    class Loaded(private val events: List<Event>) : EventCalendarViewResult() {
        /**
         * The last state is copied with only the event list replaced, so any other state fields
         * keep their values.
         */
        override fun toViewState(lastState: EventCalendarViewState) = lastState.copy(events = events)
    }

}

/*
 * A one-off effect that carries the full list of loaded events.
 */
package pl.norririo.treespot.componentEvent.list.viewData

import pl.norririo.treespot.guideCommon.event.Event

sealed class EventsViewEffect {
    class AllEventsLoaded(val allEvents: List<Event>) : EventsViewEffect()
}

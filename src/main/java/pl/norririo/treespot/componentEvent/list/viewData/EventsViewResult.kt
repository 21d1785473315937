/*
 * Each result builds the next EventsViewState by copying the previous one and setting exactly one
 * of the success, error and loading flags.
 */
package pl.norririo.treespot.componentEvent.list.viewData

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.event.Event

sealed class EventsViewResult : ViewResult<EventsViewState> {
    class LoadedForList(
        val eventsToShow: List<Event>
    ) : EventsViewResult() {
        /**
         * Only this result replaces eventsToShow. Loading and Error keep the earlier list, so it
         * survives a reload or a failure.
         */
        override fun toViewState(
            lastState: EventsViewState
        ): EventsViewState = lastState.copy(
            showSuccess = true,
            showError = false,
            showLoading = false,
            eventsToShow = eventsToShow
        )
    }

    object Loading : EventsViewResult() {
        override fun toViewState(
            lastState: EventsViewState
        ): EventsViewState = lastState.copy(
            showSuccess = false,
            showError = false,
            showLoading = true
        )
    }

    /**
     * requestFailure is held on the result but not copied into the state; only showError records
     * the failure.
     */
    class Error(val requestFailure: Throwable) : EventsViewResult() {
        override fun toViewState(
            lastState: EventsViewState
        ): EventsViewState = lastState.copy(
            showSuccess = false,
            showError = true,
            showLoading = false
        )
    }
}

/*
 * Turns loading, success and failure results into a new EventDetailViewState by copying the last
 * state, so each result changes only the fields it names. After any result, exactly one of
 * showLoading, showSuccess and showError is true.
 */
package pl.norririo.treespot.componentEvent.detail.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.event.EventDetail

sealed class EventDetailViewResult : ViewResult<EventDetailViewState> {

    object LoadingStarted : EventDetailViewResult() {

        override fun toViewState(lastState: EventDetailViewState): EventDetailViewState {
            return lastState.copy(
                showSuccess = false,
                showError = false,
                showLoading = true
            )
        }
    }

    class OnEventLoaded(private val eventDetail: EventDetail) : EventDetailViewResult() {

        /**
         * reloadMultimedia is true only when the multimedia differs from the previous detail's; on
         * the first load, lastState.eventDetail is null, so the safe call yields null and non-null
         * multimedia counts as changed.
         */
        override fun toViewState(lastState: EventDetailViewState) = lastState.copy(
            eventDetail = eventDetail,
            showSuccess = true,
            showError = false,
            showLoading = false,
            showRelatedPlaces = eventDetail.relatedPlaces.isNotEmpty(),
            reloadMultimedia = eventDetail.multimedia != lastState.eventDetail?.multimedia
        )
    }

    class ErrorOccured(val requestFailure: RequestFailure) :
        EventDetailViewResult() {

        /**
         * The previously loaded eventDetail is kept, and requestFailure is not copied into the
         * state.
         */
        override fun toViewState(lastState: EventDetailViewState): EventDetailViewState {
            return lastState.copy(
                showSuccess = false,
                showError = true,
                showLoading = false
            )
        }
    }
}

/*
 * Immutable event detail screen state; the defaults mean nothing is loaded, all flags are off, and
 * eventDetail is null until a successful load.
 */
package pl.norririo.treespot.componentEvent.detail.viewData

import pl.norririo.treespot.guideCommon.event.EventDetail

data class EventDetailViewState(
    val eventDetail: EventDetail? = null,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val showRelatedPlaces: Boolean = false,
    val reloadMultimedia: Boolean = false,
)

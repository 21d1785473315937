package pl.norririo.library.mvvm.architecture.error

/** The state of a request: still running, or finished with [error] (null when it succeeded). */
class OngoingRequest(private val error: Throwable?, private val isOngoing: Boolean) {

    /** Hands a finished request's failure to [onFailure]. */
    fun catch(onFailure: (RequestFailure) -> Unit): OngoingRequest {
        if (!isOngoing && error != null) onFailure(RequestFailure(error))
        return this
    }
}

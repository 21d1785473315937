package pl.norririo.library.coroutinePush.event

import pl.norririo.library.coroutinePush.networking.PushApiResponse

/**
 * The result of subscribing to a push event.
 */
sealed class EventSubscribeResult {

    /** The server subscribed the event. */
    object Success : EventSubscribeResult()

    /** The event was already subscribed, no request was made. */
    object NotNeeded : EventSubscribeResult()

    /** The request failed. */
    class Failure(val throwable: Throwable) : EventSubscribeResult()

    /** The server refused the subscription. */
    class ServerError(val errorBody: String) : EventSubscribeResult()

    companion object {
        fun fromPushApiResponse(response: PushApiResponse): EventSubscribeResult = when (response) {
            PushApiResponse.Success -> Success
            is PushApiResponse.Failure -> Failure(response.throwable)
            is PushApiResponse.ServerError -> ServerError(response.errorBody)
        }
    }
}

package pl.norririo.library.coroutinePush.networking

/**
 * A sealed class representing possible API responses related to push notifications.
 */
sealed class PushApiResponse {

    /**
     * Returns `true` if this instance represents a successful API response.
     */
    val isSuccess: Boolean
        get() = this is Success

    /** Represents a successful API response. */
    object Success : PushApiResponse()

    /**
     * Represents a failed API response.
     * @property throwable The throwable that caused the failure.
     */
    class Failure(val throwable: Throwable) : PushApiResponse()

    /**
     * Represents a server error response.
     * @property errorBody The error message returned by the server.
     */
    class ServerError(val errorBody: String) : PushApiResponse()


}

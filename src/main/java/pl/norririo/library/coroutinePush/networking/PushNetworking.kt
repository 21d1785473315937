package pl.norririo.library.coroutinePush.networking

/**
 * Interface for push notification networking.
 * Handles registration, subscription, and unsubscription of push events.
 */
interface PushNetworking {
    /**
     * Registers a new push token with the server.
     * @param token The new push token.
     * @param lang The language of the device.
     * @param proto The protocol used for the push notification service. Default value is "fcm_android".
     * @return The PushApiResponse indicating success or failure of the registration request.
     */
    suspend fun register(token: String, lang: String, proto: String = "fcm_android"): PushApiResponse


    /**
     * Subscribes to a push event.
     * @param token The push token.
     * @param event The push event to be subscribed.
     * @return The PushApiResponse indicating success or failure of the subscription request.
     */
    suspend fun subscribe(token: String, event: String): PushApiResponse

    /**
     * Unsubscribes from a push event.
     * @param token The push token.
     * @param event The push event to be unsubscribed.
     * @return The PushApiResponse indicating success or failure of the unsubscription request.
     */
    suspend fun unsubscribe(token: String, event: String): PushApiResponse

    /**
     * Takes the token and language like register, but has no proto argument. The outcome comes
     * back as a PushApiResponse that callers check by its subtype: Success, Failure with a
     * throwable, or ServerError with the server's body.
     */
    suspend fun ping(token: String, lang: String): PushApiResponse
}

package pl.norririo.library.coroutinePush.pushManager

import java.util.Locale

import pl.norririo.library.coroutinePush.event.EventSubscribeResult
import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.networking.PushApiResponse

/**
 * Interface for managing push notifications and subscriptions.
 */
interface PushManager {
    /**
     * Registers the push token with the app server.
     * @param token The push token.
     * @param locale The locale of the user.
     * @return A PushApiResponse indicating the success or failure of the API response.
     */
    suspend fun register(token: String, locale: Locale): PushApiResponse

    /**
     * Refreshes the push token with the app server.
     * @param token The refreshed push token.
     * @param locale The locale of the user.
     * @return A PushApiResponse indicating the success or failure of the API response.
     */
    suspend fun refreshToken(token: String, locale: Locale): PushApiResponse


    /**
     * Gets a list of all subscribed events.
     *
     * @return a list of [PushEvent] objects.
     */
    suspend fun getSubscribedEvents(): List<PushEvent>

    /**
     * Subscribes to a push event with the specified [token].
     *
     * @param pushEvent the push event to subscribe to.
     * @param token the token to use for the subscription.
     * @param force boolean value indicating whether to force the subscription.
     * @return a [EventSubscribeResult] object representing the result of the subscription.
     */
    suspend fun subscribeToEvent(pushEvent: PushEvent, token: String, force: Boolean = false): EventSubscribeResult

    /**
     * Unsubscribes from a push event with the specified [token].
     *
     * @param pushEvent the push event to unsubscribe from.
     * @param token the token to use for the unsubscription.
     * @return a [PushApiResponse] object representing the result of the unsubscription.
     */
    suspend fun unsubscribeEvent(pushEvent: PushEvent, token: String): PushApiResponse
}

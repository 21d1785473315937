package pl.norririo.library.coroutinePush.logger

import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.pushMessage.PushMessage

/**
 * A push logger.
 */
interface PushLogger {

    /**
     * Logs an error with throwable type.
     * @param throwable throwable
     */
    fun logError(throwable: Throwable)

    /**
     * Logs an already subscribed push event.
     *
     * @param pushEvent Push event
     */
    fun logEventAlreadySubscribed(pushEvent: PushEvent)

    /**
     * Logs an event subscription.
     *
     * @param event subscribed event
     * @param force subscription forced
     */
    fun logEventSubscribed(event: PushEvent, force: Boolean)

    /**
     * Logs an event unsubscription.
     *
     * @param event unsubscribed event
     */
    fun logEventUnsubscribed(event: PushEvent)

    /**
     * Logs a message.
     *
     * @param message Message
     */
    fun logMessage(message: String)

    /**
     * Logs a new token
     *
     * @param token Token string
     */
    fun logNewToken(token: String)

    /**
     * Logs received push message
     *
     * @param message Message
     */
    fun logPushReceived(message: PushMessage)

    /**
     * Logs a push subscriber registration.
     *
     * @param token Subscriber registered token
     */
    fun logSubscriberRegistered(token: String)

    /**
     * Logs a token refresh.
     *
     * @param token Refreshed token
     */
    fun logTokenRefreshed(token: String)

}

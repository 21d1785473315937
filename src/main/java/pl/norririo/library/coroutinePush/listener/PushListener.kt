package pl.norririo.library.coroutinePush.listener

import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePush.pushMessage.PushMessage

/**
 * Listens to incoming push notifications and token updates.
 */
interface PushListener {

    /**
     * Called when a push message is received.
     *
     * @param message The received push message.
     */
    fun onPushReceived(message: PushMessage)

    /**
     * Called when the push token is refreshed.
     *
     * @param token The new push token.
     * @param pushManager The PushManager instance.
     */
    fun onTokenRefreshed(token: String, pushManager: PushManager)
    /**
     * Called after a token is registered. It gets the same arguments as onTokenRefreshed, so the
     * listener can subscribe to events with that token.
     */
    fun onRegistered(token: String, pushManager: PushManager)
}

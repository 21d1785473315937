/*
 * Takes Firebase Cloud Messaging callbacks and passes them to dependencies that Koin supplies. A
 * new token is logged first, then saved and registered with the device locale inside a background
 * coroutine. An incoming message is converted to a PushMessage, given to the listener, and then
 * logged.
 */
package pl.norririo.library.coroutinePushFcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.library.coroutinePush.listener.PushListener
import pl.norririo.library.coroutinePush.logger.PushLogger
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePush.pushMessage.PushData
import pl.norririo.library.coroutinePush.pushMessage.PushMessage
import pl.norririo.library.coroutinePush.token.PushTokenMemory

class FirebaseService : FirebaseMessagingService() {

    /**
     * Koin resolves these lazily on first use, so the module that provides them must be loaded
     * before any callback runs.
     */
    private val pushListener by inject<PushListener>()
    private val pushTokenMemory by inject<PushTokenMemory>()
    private val pushManager by inject<PushManager>()
    private val pushLogger by inject<PushLogger>()

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        pushLogger.logNewToken(token)

        GlobalScope.launch {
            pushTokenMemory.savePushToken(token)
            // This runs after the save in the same coroutine, so registration starts only once
            // savePushToken has returned.
            pushManager.register(token, resources.configuration.locale)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val pushMessage = message.toPushMessage()
        pushListener.onPushReceived(pushMessage)
        pushLogger.logPushReceived(pushMessage)
    }

    /**
     * A message with no notification gets an empty body, while its title stays null.
     */
    private fun RemoteMessage.toPushMessage() = PushMessage(
        title = notification?.title,
        body = notification?.body ?: String(),
        data = PushData(data)
    )
}

/*
 * Wraps a PushListener, always forwarding each callback to it first and then managing event
 * subscriptions on the given PushManager. A token refresh subscribes the default events with the
 * new token; registration first resubscribes every remembered event, then the default ones. All
 * subscription work runs in coroutines of the supplied scope.
 */
package pl.norririo.library.coroutinePushFcm.listener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.event.PushEventMemory
import pl.norririo.library.coroutinePush.listener.PushListener
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePush.pushMessage.PushMessage

/**
 * This class wrap [PushListener] and added functionality
 */
internal class InternalPushListener(
    private val listener: PushListener,
    private val defaultEvents: List<PushEvent>,
    private val eventMemory: PushEventMemory,
    private val coroutineScope: CoroutineScope
) : PushListener{

    override fun onTokenRefreshed(token: String, pushManager: PushManager) {
        listener.onTokenRefreshed(token, pushManager)
        // Returns without waiting, because each default subscription is launched separately.
        subscribeToDefaultEvents(pushManager, token)
    }

    override fun onPushReceived(message: PushMessage) {
        listener.onPushReceived(message)
    }

    override fun onRegistered(token: String, pushManager: PushManager) {
        listener.onRegistered(token, pushManager)
        coroutineScope.launch {
            // coroutineScope in resubscribeToEvents waits for all its child launches, so default
            // subscriptions start only after every stored event is resubscribed; if one fails the
            // others are cancelled and the defaults are skipped.
            resubscribeToEvents(pushManager, token)
            subscribeToDefaultEvents(pushManager, token)
        }
    }

    // Resubscribes stored events with the new token; they stay remembered
    private suspend fun resubscribeToEvents(pushManager: PushManager, token: String) = coroutineScope {
        eventMemory.getEvents().forEach { event ->
            launch {
                pushManager.subscribeToEvent(event, token, force = true)
            }
        }
    }

    private fun subscribeToDefaultEvents(pushManager: PushManager, token: String) {
        defaultEvents.forEach { event ->
            subscribeToEvent(pushManager, event, token)
        }
    }

    private fun subscribeToEvent(pushManager: PushManager, event: PushEvent, token: String) {
        coroutineScope.launch {
            pushManager.subscribeToEvent(event, token)
        }
    }

}

/*
 * Delegates token and subscription calls to PushNetworking while keeping a local record of
 * subscribed events in PushEventMemory. Register and token refresh send only the locale's language
 * code. Subscribe and unsubscribe change the memory according to the network response, so the
 * memory follows the server's last answer for each event.
 */
package pl.norririo.library.coroutinePushFcm.pushManager

import java.util.Locale
import pl.norririo.library.coroutinePush.event.EventSubscribeResult
import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.event.PushEventMemory
import pl.norririo.library.coroutinePush.networking.PushApiResponse
import pl.norririo.library.coroutinePush.networking.PushNetworking
import pl.norririo.library.coroutinePush.pushManager.PushManager

open class DefaultPushManager(
    val pushNetworking: PushNetworking,
    val pushEventMemory: PushEventMemory
) : PushManager {

    override suspend fun getSubscribedEvents(): List<PushEvent> {
        return pushEventMemory.getEvents()
    }

    override suspend fun refreshToken(
        token: String,
        locale: Locale
    ): PushApiResponse {
        return pushNetworking.ping(token, locale.language)
    }

    override suspend fun register(
        token: String,
        locale: Locale
    ): PushApiResponse {
        return pushNetworking.register(token, locale.language)
    }

    override suspend fun subscribeToEvent(
        pushEvent: PushEvent,
        token: String,
        force: Boolean
    ): EventSubscribeResult {
        // A remembered event skips the network call unless force is true.
        if (pushEventMemory.hasEvent(pushEvent) && !force) {
            return EventSubscribeResult.NotNeeded
        } else {
            val response = pushNetworking.subscribe(token, pushEvent.value)
            if (response == PushApiResponse.Success) {
                pushEventMemory.putEvent(pushEvent)
            } else {
                // Any non-Success response drops the event from memory, so a failed forced
                // resubscribe makes a later unforced call try again.
                pushEventMemory.removeEvent(pushEvent)
            }
            return EventSubscribeResult.fromPushApiResponse(response)
        }
    }

    override suspend fun unsubscribeEvent(
        pushEvent: PushEvent,
        token: String
    ): PushApiResponse {
        val response = pushNetworking.unsubscribe(token, pushEvent.value)
        // On failure the memory is left unchanged, so the event still counts as subscribed.
        if (response == PushApiResponse.Success) {
            pushEventMemory.removeEvent(pushEvent)
        }
        return response
    }
}

/*
 * Adds listener callbacks on top of LoggerPushManager. Token refresh and registration run the
 * parent's logic first, then notify PushListener with the token and this manager only when the
 * result is Success. The result is returned unchanged either way.
 */
package pl.norririo.library.coroutinePushFcm.pushManager

import java.util.Locale
import pl.norririo.library.coroutinePush.event.PushEventMemory
import pl.norririo.library.coroutinePush.listener.PushListener
import pl.norririo.library.coroutinePush.logger.PushLogger
import pl.norririo.library.coroutinePush.networking.PushApiResponse
import pl.norririo.library.coroutinePush.networking.PushNetworking

class ListenerPushManager(
    private val pushListener: PushListener,
    pushLogger: PushLogger,
    pushNetworking: PushNetworking,
    pushEventMemory: PushEventMemory
) : LoggerPushManager(pushLogger, pushNetworking, pushEventMemory) {

    override suspend fun refreshToken(
        token: String,
        locale: Locale
    ): PushApiResponse {
        val result = super.refreshToken(token, locale)
        if (result is PushApiResponse.Success) {
            // The listener gets this manager, so any calls it makes back go through these same
            // overrides.
            pushListener.onTokenRefreshed(token, this)
        }
        return result
    }

    override suspend fun register(
        token: String,
        locale: Locale
    ): PushApiResponse {
        val result = super.register(token, locale)
        if (result is PushApiResponse.Success) {
            // A failed registration reaches no listener; the caller sees it only in the returned
            // response.
            pushListener.onRegistered(token, this)
        }
        return result
    }
}

/*
 * Reports the outcome of push-manager operations to a PushLogger without changing that outcome.
 * Each override except getSubscribedEvents runs the DefaultPushManager implementation first, then
 * branches on the returned result to make one logger call. On success it logs a success message,
 * on Failure it logs the carried throwable, and on ServerError it logs a new exception built from
 * the error body. The superclass result is always returned as is, so callers get the same value as
 * from the plain manager.
 */
package pl.norririo.library.coroutinePushFcm.pushManager

import java.util.Locale
import pl.norririo.library.coroutinePush.event.EventSubscribeResult
import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.event.PushEventMemory
import pl.norririo.library.coroutinePush.logger.PushLogger
import pl.norririo.library.coroutinePush.logger.exception.EventSubscribeException
import pl.norririo.library.coroutinePush.logger.exception.EventUnSubscribeException
import pl.norririo.library.coroutinePush.logger.exception.RegisterException
import pl.norririo.library.coroutinePush.networking.PushApiResponse
import pl.norririo.library.coroutinePush.networking.PushNetworking

/**
 * Only pushLogger is kept as a public property; networking and event memory are just forwarded to
 * the superclass constructor.
 */
open class LoggerPushManager(
    val pushLogger: PushLogger,
    pushNetworking: PushNetworking,
    pushEventMemory: PushEventMemory,
) : DefaultPushManager(pushNetworking, pushEventMemory) {

    /**
     * Passes straight through with nothing logged.
     */
    override suspend fun getSubscribedEvents(): List<PushEvent> {
        return super.getSubscribedEvents()
    }

    override suspend fun refreshToken(token: String, locale: Locale): PushApiResponse {
        val pushApiResponse = super.refreshToken(token, locale)
        // Success is matched by equality, while Failure and ServerError are matched by type so
        // that their throwable or errorBody can be read.
        when (pushApiResponse) {
            PushApiResponse.Success -> pushLogger.logTokenRefreshed(token)
            is PushApiResponse.Failure -> pushLogger.logError(pushApiResponse.throwable)
            is PushApiResponse.ServerError -> pushLogger.logError(RegisterException(token, pushApiResponse.errorBody))
        }
        return pushApiResponse
    }

    override suspend fun register(token: String, locale: Locale): PushApiResponse {
        val pushApiResponse = super.register(token, locale)
        // A registration server error is logged as a RegisterException carrying the token, the
        // same as in refreshToken.
        when (pushApiResponse) {
            PushApiResponse.Success -> pushLogger.logSubscriberRegistered(token)
            is PushApiResponse.Failure -> pushLogger.logError(pushApiResponse.throwable)
            is PushApiResponse.ServerError -> pushLogger.logError(RegisterException(token, pushApiResponse.errorBody))
        }
        return pushApiResponse
    }

    override suspend fun subscribeToEvent(
        pushEvent: PushEvent,
        token: String,
        force: Boolean
    ): EventSubscribeResult {
        val eventSubscribeResult = super.subscribeToEvent(pushEvent, token, force)
        // NotNeeded is logged as an already-subscribed event, not as an error, and force reaches
        // the logger only on success.
        when (eventSubscribeResult) {
            EventSubscribeResult.Success -> pushLogger.logEventSubscribed(pushEvent, force)
            is EventSubscribeResult.Failure -> pushLogger.logError(eventSubscribeResult.throwable)
            is EventSubscribeResult.ServerError -> pushLogger.logError(EventSubscribeException(pushEvent, eventSubscribeResult.errorBody))
            EventSubscribeResult.NotNeeded -> pushLogger.logEventAlreadySubscribed(pushEvent)
        }
        return eventSubscribeResult
    }

    override suspend fun unsubscribeEvent(pushEvent: PushEvent, token: String): PushApiResponse {
        val pushApiResponse = super.unsubscribeEvent(pushEvent, token)
        // A server error here is wrapped with the event rather than the token.
        when (pushApiResponse) {
            PushApiResponse.Success -> pushLogger.logEventUnsubscribed(pushEvent)
            is PushApiResponse.Failure -> pushLogger.logError(pushApiResponse.throwable)
            is PushApiResponse.ServerError -> pushLogger.logError(EventUnSubscribeException(pushEvent, pushApiResponse.errorBody))
        }
        return pushApiResponse
    }
}

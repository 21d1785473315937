package pl.norririo.library.coroutinePush.logger.exception

import pl.norririo.library.coroutinePush.event.PushEvent

/**
 * Exception raised when an event unsubscribe operation fails.
 *
 * @param pushEvent Push event.
 * @param errorMessage The error message containing details about the failure.
 */
class EventUnSubscribeException(pushEvent: PushEvent, errorMessage: String?) :
    Throwable("Error \"$errorMessage\" while unsubscribing from ${pushEvent.value}")

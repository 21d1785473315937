package pl.norririo.library.coroutinePush.logger.exception

import pl.norririo.library.coroutinePush.event.PushEvent

/**
 * An exception that represents a failure to subscribe to a push events.
 *
 * @param pushEvent The push event that the subscription failed for.
 * @param errorMessage The error message representing the cause of the exception.
 */
class EventSubscribeException(pushEvent: PushEvent, errorMessage: String?) :
    Throwable("Error \"$errorMessage\" while subscribing to ${pushEvent.value}")

/*
 * Writes each push logging call as a line on standard output, prefixed by a fixed tag; most
 * methods build text and pass it to logMessage, while a few print directly with the same prefix,
 * and logError omits the tag but adds the stack trace.
 */
package pl.norririo.library.coroutinePush.logger

import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.pushMessage.PushMessage

/**
 * A push logger that logs to the console.
 */
class ConsolePushLogger : PushLogger {

    /**
     * Prepended without a space, so logNewToken("abc") prints "Push   |New token abc".
     */
    private val tag = "Push   |"

    override fun logEventAlreadySubscribed(pushEvent: PushEvent) {
        logMessage("Event ${pushEvent.value} already subscribed")
    }

    override fun logTokenRefreshed(token: String) {
        logMessage("Token refreshed $token")
    }

    override fun logNewToken(token: String) {
        logMessage("New token $token")
    }

    /**
     * Relies on PushMessage.toString, which prints body, title and the data map.
     */
    override fun logPushReceived(message: PushMessage) {
        logMessage("$message")
    }

    override fun logEventSubscribed(event: PushEvent, force: Boolean) {
        println("${tag}Event ${event.value} subscribed. Forced $force")
    }

    override fun logEventUnsubscribed(event: PushEvent) {
        println("${tag}Event ${event.value} unsubscribed")
    }

    override fun logMessage(message: String) {
        println("$tag$message")
    }

    override fun logSubscriberRegistered(token: String) {
        println("${tag}Subscriber $token registered")
    }

    override fun logError(throwable: Throwable) {
        // A throwable without a message prints "null" here.
        println("Error occured ${throwable.localizedMessage}")
        throwable.printStackTrace()
    }


}

package pl.norririo.library.coroutinePush.pushMessage

/**
 * Represents a push message, including notification content and data payload.
 *
 * @param title The title of the notification.
 * @param body The body of the notification.
 * @param data The additional data attached to the push message.
 */
class PushMessage(val title: String?, val body: String, val data: PushData) {
    /**
     * A null title prints as "null". logPushReceived uses this text.
     */
    override fun toString(): String {
        return "Remote message: Body[$body] Title[$title] Data[$data]"
    }
}

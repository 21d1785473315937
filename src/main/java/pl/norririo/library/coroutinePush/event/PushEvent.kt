package pl.norririo.library.coroutinePush.event

/**
 * A push event (topic) that a token can be subscribed to on the push server.
 *
 * @param value The event name sent to the server.
 */
data class PushEvent(val value: String)

/** Development pushes, subscribed by debuggable builds. */
val dev = PushEvent("dev")

/** Pushes sent to every device. */
val broadcast = PushEvent("broadcast")

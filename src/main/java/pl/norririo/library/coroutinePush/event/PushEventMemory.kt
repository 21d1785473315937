package pl.norririo.library.coroutinePush.event

/**
 * Remembers the push events that are subscribed on the push server.
 */
interface PushEventMemory {
    suspend fun putEvent(pushEvent: PushEvent)

    suspend fun hasEvent(pushEvent: PushEvent): Boolean

    suspend fun getEvents(): List<PushEvent>

    suspend fun removeEvent(pushEvent: PushEvent)
}

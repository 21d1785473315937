package pl.norririo.library.coroutinePush.pushMessage

/**
 * A push data class.
 *
 * @param map Map of push data
 */
class PushData(private val map: Map<String, String>) {
    /** Push URL */
    val url: String?
    /** Push type */
    val type: String?
    /** Push id */
    val id: String?
    /** Push message */
    val message: String?

    init {
        // The common keys are read once at construction, and a missing key gives null. Any other
        // key is reached through get.
        this.url = map["url"]
        this.type = map["type"]
        this.id = map["id"]
        this.message = map["message"]
    }

    /**
     * Returns push data value for the given [key] or `null` if not found.
     *
     * @param key Key for data
     * @return Associated data value
     */
    fun get(key: String): String? {
        return map[key]
    }

    override fun toString(): String {
        // Prints every key and value, so logging a message shows the whole payload.
        return map.toString()
    }
}

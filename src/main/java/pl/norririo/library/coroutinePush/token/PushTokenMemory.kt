package pl.norririo.library.coroutinePush.token

/**
 * Provides methods for saving and retrieving a push token in memory.
 */
interface PushTokenMemory {
    /**
     * The saved push token.
     */
    val pushToken: String?

    /**
     * Saves the given [token] as the user's push token.
     *
     * @param token the push token to save.
     */
    fun savePushToken(token: String)

    /**
     * Checks if a push token has been saved.
     *
     * @return true if a push token has been saved, false otherwise.
     */
    fun hasPushToken(): Boolean
}

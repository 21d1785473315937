package pl.norririo.library.coroutinePushFcm.networking

internal data class ServerStatus(
    // The server may send success as a number instead of a boolean
    val success: Any,
    val error: String?,
    val code: Int?
) {

    /**
     * Non-zero numbers count as success, e.g. 1 or 1.0. Any other type counts as failure.
     */
    fun isOK(): Boolean = when (success) {
        is Boolean -> success
        is Int -> success != 0
        is Double -> success != 0.0
        else -> false
    }

    fun isUnauthorized(): Boolean = code == 401
}

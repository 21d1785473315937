package pl.norririo.library.coroutinePush.logger.exception

/**
 * An exception raised when the app fails to refresh the push token.
 * @param token The push token for which refreshing failed.
 * @param errorBody The error body describing the failure.
 */
class TokenRefreshException(token: String, errorBody: String) : Throwable("Error while refreshing token: $token with error $errorBody")

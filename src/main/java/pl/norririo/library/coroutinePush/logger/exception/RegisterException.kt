package pl.norririo.library.coroutinePush.logger.exception

/**
 * Exception class that represents an error occurred during the token registration process.
 *
 * @param token The token that caused the error not to be registered.
 * @param errorBody The error body containing information about the error.
 */
class RegisterException(token: String, errorBody: String) :
    Throwable("Error while registering token: $token with error $errorBody")

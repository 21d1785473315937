package pl.norririo.library.httpClient.error

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import java.io.IOException
import java.io.InterruptedIOException

/**
 * mapCallError tests the timeout types before IOException, because InterruptedIOException is an
 * IOException and would otherwise count as NoConnection.
 */
sealed class HttpError {
    object Timeout : HttpError()
    object NoConnection : HttpError()
    data class Status(val code: Int) : HttpError()
    data class Unknown(val cause: Throwable) : HttpError()
}

// what went wrong in a ktor call: no answer in time, no connection, a status the call did not accept, or else
fun Throwable.mapCallError(): HttpError = when (this) {
    is HttpRequestTimeoutException, is ConnectTimeoutException, is InterruptedIOException -> HttpError.Timeout
    is ResponseException -> HttpError.Status(response.status.value)
    is IOException -> HttpError.NoConnection
    else -> HttpError.Unknown(this)
}

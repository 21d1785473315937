/*
 * Checks mapCallError and acceptLanguage against a local server with a missing route, a slow route
 * and a page carrying a Content-Language header. The Ktor client on OkHttp throws on non-success
 * statuses and allows per-request timeouts. Each thrown error is mapped and compared, and the
 * server is then stopped to produce a connection failure.
 */
package pl.norririo.library.httpClient.error

import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.library.httpClient.language.acceptLanguage
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.treespot.jaworzno.AppTestRunner

// OkHttp takes android-all on the classpath for a device: Robolectric gives it one
@RunWith(AppTestRunner::class)
class HttpErrorTest {

    @Test
    fun callErrorsAreMappedToTheirKinds() = runBlocking {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // -1 sends no response body.
        server.createContext("/missing") { it.sendResponseHeaders(404, -1); it.close() }
        server.createContext("/slow") { Thread.sleep(1000); it.sendResponseHeaders(200, -1); it.close() }
        server.createContext("/page") {
            it.responseHeaders.add("Content-Language", "pl")
            it.sendResponseHeaders(200, -1); it.close()
        }
        // A thread pool lets the sleeping handler run without holding up the other routes.
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.start()
        val url = "http://127.0.0.1:${server.address.port}"
        val client = HttpClient(OkHttp) {
            // Non-2xx responses now throw, which is what turns the 404 into a status error.
            expectSuccess = true
            install(HttpTimeout)
        }
        // Fails with a NullPointerException if the request succeeds, since there is then no error
        // to map.
        suspend fun errorOf(path: String, timeoutMillis: Long? = null) =
            runCatching { client.get(url + path) { timeout { requestTimeoutMillis = timeoutMillis } } }
                .exceptionOrNull()!!.mapCallError()
        try {
            assertEquals(Language.POLISH, client.get("$url/page").acceptLanguage())
            assertEquals(HttpError.Status(404), errorOf("/missing"))
            // The 300 ms request timeout runs out before the 1000 ms sleep ends.
            assertEquals(HttpError.Timeout, errorOf("/slow", 300))
        } finally {
            server.stop(0)
        }
        // The server is stopped by now, so the connection is refused.
        assertEquals(HttpError.NoConnection, errorOf(""))
        val unknown = IllegalStateException()
        // Any other throwable is wrapped as Unknown.
        assertEquals(HttpError.Unknown(unknown), unknown.mapCallError())
        client.close()
    }
}

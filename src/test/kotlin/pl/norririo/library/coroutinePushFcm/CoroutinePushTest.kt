/*
 * Runs the FCM push setup end to end against a local HTTP server that records every call to the
 * push API. Before each test, CoroutinePush is initialized with a Retrofit pointed at that server
 * and a listener that collects messages; after each test, Koin is stopped and the server is shut
 * down. One test brings the process lifecycle to resumed, waits for the service start that carries
 * the first token, starts FirebaseService with it, and waits until ping, register and subscribe
 * reach the server. The other test hands a message to FirebaseService directly.
 */
package pl.norririo.library.coroutinePushFcm

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.coroutinePush.listener.PushListener
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePush.pushMessage.PushMessage
import pl.norririo.library.coroutinePushFcm.token.PreferencesPushTokenMemory
import pl.norririo.treespot.jaworzno.AppTestRunner
import retrofit2.Retrofit

@RunWith(AppTestRunner::class)
class CoroutinePushTest {

    private val calls = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Each call is stored as the last path segment followed by the URL-decoded form body, for
        // example "ping subscriber=...&lang=pl".
        createContext("/push/api/") { exchange ->
            calls += exchange.requestURI.path.substringAfterLast('/') + " " +
                URLDecoder.decode(exchange.requestBody.reader().readText(), "UTF-8")
            // A length of 0 sends the body chunked, so a reply of any size can follow.
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write("""{"success": 1}""".toByteArray()) }
        }
        start()
    }
    private val received = CopyOnWriteArrayList<PushMessage>()
    private val listener = object : PushListener {
        override fun onPushReceived(message: PushMessage) { received += message }
        override fun onTokenRefreshed(token: String, pushManager: PushManager) = Unit
        override fun onRegistered(token: String, pushManager: PushManager) = Unit
    }
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun initialize() {
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/").build()
        CoroutinePush.initialize(retrofit, listener, "push/api", { Locale("pl") })
    }

    @After
    fun stop() {
        // Stops the global Koin context so that it does not carry into the next test.
        stopKoin()
        server.stop(0)
    }

    // Runs the main looper (where token listeners run) until the condition holds
    private fun <T> await(value: () -> T?): T {
        // At most 500 rounds with 10 ms sleeps, about five seconds, before giving up.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // A non-null value returns from await itself, not only from the lambda.
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out; server calls: $calls")
    }

    @Test
    fun resumeIssuesTokenThatRegistersAndPings() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // The first token is handed to FirebaseService as a new token
        val intent = await { shadowOf(app).nextStartedService }
        Robolectric.buildService(FirebaseService::class.java, intent).create().startCommand(0, 1)
        // An empty stored token maps to null, so waiting goes on until a token is saved.
        val token = await { PreferencesPushTokenMemory(app).pushToken.ifEmpty { null } }
        // The ping is expected with lang=pl, the locale given at initialize, while register is
        // expected with lang=en.
        val expected = listOf(
            "ping subscriber=$token&lang=pl",
            "register token=$token&lang=en&proto=fcm_android",
            "subscribe subscriber=$token&event=broadcast"
        )
        // containsAll ignores the order of the calls; takeIf turns false into null so that await
        // keeps polling.
        await { calls.containsAll(expected).takeIf { it } }
    }

    @Test
    fun messageReachesListener() {
        val payload = mapOf("url" to "https://guide.city.example/place/7", "type" to "place", "id" to "7", "message" to "New place")
        // onMessageReceived is called directly on the created service, so the message is expected
        // in received without idling any looper.
        Robolectric.setupService(FirebaseService::class.java)
            .onMessageReceived(RemoteMessage(payload, RemoteMessage.Notification("Title", "Body")))
        // single throws unless exactly one message arrived.
        val message = received.single()
        assertEquals(
            listOf("https://guide.city.example/place/7", "place", "7", "New place", "Title", "Body"),
            with(message) { listOf(data.url, data.type, data.id, data.message, title, body) }
        )
    }
}

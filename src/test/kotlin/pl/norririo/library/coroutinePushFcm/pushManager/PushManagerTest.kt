/*
 * Tests the push managers against a local server that checks the form fields posted to each route.
 * ListenerPushManager.register runs with an InternalPushListener that holds a default event, while
 * the event memory holds a stored one. Afterwards the test checks the calls the server saw, the
 * listener's callback and the memory. DefaultPushManager is checked for skipping known events,
 * forced subscribing, refused events and unsubscribing, with each result coming from the server's
 * reply and the memory.
 */
package pl.norririo.library.coroutinePushFcm.pushManager

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.library.coroutinePush.event.EventSubscribeResult
import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.event.broadcast
import pl.norririo.library.coroutinePush.listener.PushListener
import pl.norririo.library.coroutinePush.logger.ConsolePushLogger
import pl.norririo.library.coroutinePush.networking.PushApiResponse
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePush.pushMessage.PushMessage
import pl.norririo.library.coroutinePushFcm.event.PreferencesEventMemory
import pl.norririo.library.coroutinePushFcm.listener.InternalPushListener
import pl.norririo.library.coroutinePushFcm.networking.PushEventApi
import pl.norririo.library.coroutinePushFcm.networking.RetrofitPushNetworking
import pl.norririo.treespot.jaworzno.AppTestRunner
import retrofit2.Retrofit

@RunWith(AppTestRunner::class)
class PushManagerTest {

    /**
     * The exact field set each route must post; any other set of keys is answered with 400.
     */
    private val fields = mapOf(
        "register" to setOf("token", "lang", "proto"),
        "subscribe" to setOf("subscriber", "event"),
        "unsubscribe" to setOf("subscriber", "event")
    )
    private val calls = CopyOnWriteArrayList<String>()

    // Push server: checks the posted form fields of each route; the event "closed" is refused
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/push/api/") { exchange ->
            val route = exchange.requestURI.path.substringAfterLast('/')
            // Parses the form body: pairs are split on '&', the key is what comes before the first
            // '=', and the value after it is URL-decoded.
            val form = exchange.requestBody.reader().readText().split('&')
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            // The map prints in posting order, since associate keeps insertion order, for example
            // "register {token=tok, lang=pl, proto=fcm_android}".
            calls += "$route $form"
            val (code, reply) = when {
                // For example, a subscribe that posts only subscriber gets 400 with "missing
                // fields".
                form.keys != fields[route] -> 400 to "missing fields"
                // A successful HTTP reply carrying success false; the manager is expected to turn
                // it into a server error with this text.
                form["event"] == "closed" -> 200 to """{"success": false, "error": "event closed"}"""
                else -> 200 to """{"success": true}"""
            }
            exchange.sendResponseHeaders(code, 0)
            exchange.responseBody.use { it.write(reply.toByteArray()) }
        }
        start()
    }

    /**
     * Real Retrofit networking, using the same "push/api" prefix the server context listens on.
     */
    private val networking = RetrofitPushNetworking(
        Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/").build().create(PushEventApi::class.java),
        "push/api"
    )
    private val memory = PreferencesEventMemory(RuntimeEnvironment.getApplication())
    private val news = PushEvent("news")

    @After
    fun stop() = server.stop(0)

    @Test
    fun registerResubscribesStoredAndDefaultEvents() {
        val registered = mutableListOf<String>()
        val appListener = object : PushListener {
            override fun onPushReceived(message: PushMessage) = Unit
            override fun onTokenRefreshed(token: String, pushManager: PushManager) = Unit
            override fun onRegistered(token: String, pushManager: PushManager) { registered += token }
        }
        // runBlocking returns only after every coroutine started in its scope has finished,
        // including any the listener starts in this, so the checks below see all calls.
        runBlocking {
            memory.putEvent(news)
            val listener = InternalPushListener(appListener, listOf(broadcast), memory, this)
            val manager = ListenerPushManager(listener, ConsolePushLogger(), networking, memory)
            // The register call is expected first, then a subscribe for the stored news event,
            // then one for the default broadcast event.
            assertEquals(PushApiResponse.Success, manager.register("tok", Locale("pl")))
        }
        assertEquals(listOf("tok"), registered)
        assertEquals(
            listOf(
                "register {token=tok, lang=pl, proto=fcm_android}",
                "subscribe {subscriber=tok, event=news}",
                "subscribe {subscriber=tok, event=broadcast}"
            ),
            calls
        )
        // Both events end up in memory: the stored one and the default one added by its subscribe.
        assertEquals(setOf(news, broadcast), runBlocking { memory.getEvents() }.toSet())
    }

    @Test
    fun subscribeRules() = runBlocking {
        val manager = DefaultPushManager(networking, memory)
        memory.putEvent(news)
        // An event already in memory needs no call, so the server is not reached.
        assertEquals(EventSubscribeResult.NotNeeded, manager.subscribeToEvent(news, "tok"))
        assertEquals(0, calls.size)
        // force sends the subscribe anyway, giving exactly one recorded call.
        assertEquals(EventSubscribeResult.Success, manager.subscribeToEvent(news, "tok", force = true))
        assertEquals(1, calls.size)

        val closed = PushEvent("closed")
        // The server answers 200 with success false for this event; its error text is carried in
        // ServerError and the event is not remembered.
        val refused = manager.subscribeToEvent(closed, "tok")
        assertEquals("event closed", (refused as EventSubscribeResult.ServerError).errorBody)
        assertTrue(!memory.hasEvent(closed))

        assertEquals(PushApiResponse.Success, manager.unsubscribeEvent(news, "tok"))
        assertEquals("unsubscribe {subscriber=tok, event=news}", calls.last())
        // After the unsubscribe, news is gone and closed was never added, so no events remain.
        assertEquals(emptyList<PushEvent>(), manager.getSubscribedEvents())
    }
}

/*
 * Checks that the Koin module hands out the factory created by initializeFactory. It also checks
 * that tapping a rating in ReviewDialog posts the answer to the server and stops further requests
 * for a review. The server takes one request into a queue. Koin is restarted with only
 * AppReviewUiModule, and @After stops both Koin and the server.
 */
package pl.norririo.library.appReviewUiLibrary.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import pl.norririo.library.appReviewLibrary.initialization.AppReviewConfiguration
import pl.norririo.library.appReviewLibrary.initialization.HappySessionConfig
import pl.norririo.library.appReviewLibrary.review.ReviewFactory
import pl.norririo.library.appReviewUiLibrary.R
import pl.norririo.library.appReviewUiLibrary.initialization.AppReviewUiModule
import pl.norririo.treespot.jaworzno.AppTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes

@RunWith(AppTestRunner::class)
class ReviewDialogTest {

    /**
     * Capacity 1, so add throws in the handler if a second request comes before the test polls.
     */
    private val received = ArrayBlockingQueue<String>(1)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/review/api/answer") {
            // The method and body are kept together, so one assertion checks both.
            received.add("${it.requestMethod} ${it.requestBody.reader().readText()}")
            // A length of -1 sends no response body.
            it.sendResponseHeaders(200, -1)
            it.close()
        }
        start()
    }

    @After
    fun stop() {
        // Stopping Koin lets the next test call startKoin again.
        stopKoin()
        server.stop(0)
    }

    @Test
    fun koinHandsOutTheFactoryAndTheChosenRatingIsPosted() {
        stopKoin() // the App has started its own
        startKoin { modules(AppReviewUiModule()) }
        val factory = AppReviewConfiguration("http://127.0.0.1:${server.address.port}/review/", "app.id", "2.0.8", false)
            .initializeFactory(HappySessionConfig(1, 2.minutes))
        // assertSame proves Koin returns this very instance and not a new factory.
        assertSame(factory, GlobalContext.get().get<ReviewFactory>())
        // applicationStarted suspends, so it runs inside runBlocking.
        runBlocking { factory.create().applicationStarted() }
        assertTrue(factory.create().shouldAskForReview)

        val dialog = ReviewDialog()
        dialog.showNow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager, null)
        dialog.requireView().findViewById<View>(R.id.review_rate_4).performClick()

        // The post arrives on the server's thread, so poll waits up to 10 s. If nothing arrives it
        // returns null and the comparison fails.
        assertEquals("POST appId=app.id&appVersion=2.0.8&rating=4&isDevelop=false", received.poll(10, TimeUnit.SECONDS))
        // Once a rating has been given, the user is no longer asked.
        assertFalse(factory.create().shouldAskForReview)
    }
}

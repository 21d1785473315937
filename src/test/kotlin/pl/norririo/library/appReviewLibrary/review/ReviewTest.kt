/*
 * Checks that a review is offered only once the counted sessions reach sessionCount. A start less
 * than timeBetweenSessions after the last counted one is not counted. The shared preferences are
 * cleared first. Each create() returns a fresh review object reading the shared counts.
 */
package pl.norririo.library.appReviewLibrary.review

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.library.appReviewLibrary.initialization.AppReviewConfiguration
import pl.norririo.library.appReviewLibrary.initialization.HappySessionConfig
import pl.norririo.treespot.jaworzno.AppTestRunner
import kotlin.time.Duration.Companion.seconds

@RunWith(AppTestRunner::class)
class ReviewTest {

    @Test
    fun offeredOnTheSessionThatMeetsTheRuleAndNotBefore() = runBlocking {
        // the App counted its own start: begin with no sessions
        RuntimeEnvironment.getApplication().getSharedPreferences("app_review", Context.MODE_PRIVATE).edit().clear().commit()
        val factory = AppReviewConfiguration("http://127.0.0.1:1/review/", "app", "1.0", true)
            .initializeFactory(HappySessionConfig(sessionCount = 2, timeBetweenSessions = 2.seconds))
        // The first start is counted: 1 of 2.
        factory.create().applicationStarted()
        assertFalse(factory.create().shouldAskForReview)
        factory.create().applicationStarted() // too soon after the first: not counted
        assertFalse(factory.create().shouldAskForReview)
        // Waits the full 2 s, so the next start is counted. A shorter wait would leave the count
        // at 1.
        Thread.sleep(2000)
        factory.create().applicationStarted()
        // The second counted session reaches the required 2.
        assertTrue(factory.create().shouldAskForReview)
    }
}

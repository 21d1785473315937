package pl.norririo.library.appReviewLibrary.review

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.appReviewLibrary.initialization.AppReviewConfiguration
import pl.norririo.library.appReviewLibrary.initialization.HappySessionConfig

class Review internal constructor(
    private val configuration: AppReviewConfiguration,
    private val config: HappySessionConfig,
    private val preferences: ReviewPreferences
) {

    val shouldAskForReview: Boolean
        get() = !preferences.answered && preferences.sessionCount >= config.sessionCount

    /** Counts this session if at least timeBetweenSessions passed since the last counted one. */
    suspend fun applicationStarted() = withContext(DispatcherProvider.IO) {
        val now = System.currentTimeMillis()
        if (now - preferences.lastSession >= config.timeBetweenSessions.inWholeMilliseconds) {
            preferences.countSession(now)
        }
    }

    /** The user answered: never ask again, and send the [rating] (1-5); an answer the server did not take is dropped. */
    suspend fun answer(rating: Int) {
        preferences.answered = true
        runCatching { configuration.postAnswer(rating) }
    }
}

package pl.norririo.library.appReviewLibrary.initialization

import io.ktor.client.HttpClient
import io.ktor.client.request.forms.submitForm
import io.ktor.http.parameters
import pl.norririo.library.appReviewLibrary.review.ReviewFactory

/**
 * The review server and what the answers say about the app. The JVM system property `treespot.reviewUrl` replaces
 * [url] (runs and tests on this machine).
 */
class AppReviewConfiguration(
    private val url: String,
    private val appId: String,
    private val appVersion: String,
    private val isDevelop: Boolean
) {

    /** Builds the factory and keeps it as [ReviewFactory.current] (what AppReviewUiModule hands out). */
    fun initializeFactory(config: HappySessionConfig): ReviewFactory =
        ReviewFactory(this, config).also { ReviewFactory.current = it }

    /** POST {url}api/answer, form fields appId, appVersion, rating (1-5), isDevelop; any 2xx is accepted. */
    internal suspend fun postAnswer(rating: Int) {
        HttpClient { expectSuccess = true }.use {
            it.submitForm((System.getProperty("treespot.reviewUrl") ?: url) + "api/answer", parameters {
                append("appId", appId)
                append("appVersion", appVersion)
                append("rating", rating.toString())
                append("isDevelop", isDevelop.toString())
            })
        }
    }
}

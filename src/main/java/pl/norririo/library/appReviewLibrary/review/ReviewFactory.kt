/*
 * Creates Review objects from the configuration and session rules that AppReviewConfiguration
 * passes in. Each Review reads its state from the app_review preferences.
 */
package pl.norririo.library.appReviewLibrary.review

import pl.norririo.library.appReviewLibrary.initialization.AppReviewConfiguration
import pl.norririo.library.appReviewLibrary.initialization.AppReviewInitializer
import pl.norririo.library.appReviewLibrary.initialization.HappySessionConfig

class ReviewFactory internal constructor(
    private val configuration: AppReviewConfiguration,
    private val config: HappySessionConfig
) {

    /**
     * AppReviewInitializer must have run first, since reading the lateinit appContext before then
     * throws.
     */
    fun create() = Review(configuration, config, ReviewPreferences(AppReviewInitializer.appContext))

    companion object {
        /** The factory that AppReviewConfiguration.initializeFactory made last. */
        lateinit var current: ReviewFactory
            internal set
    }
}

package pl.norririo.library.appReviewLibrary.initialization

import kotlin.time.Duration

/** Ask for a review once [sessionCount] sessions have been counted, each at least [timeBetweenSessions] after the last. */
data class HappySessionConfig(val sessionCount: Int, val timeBetweenSessions: Duration)

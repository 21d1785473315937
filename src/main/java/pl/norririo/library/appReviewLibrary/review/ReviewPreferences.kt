/*
 * Review state in the app_review file: whether the user answered, how many sessions were counted,
 * and when the last one was.
 */
package pl.norririo.library.appReviewLibrary.review

import android.content.Context
import pl.norririo.library.android_shared_preferences_library.Preferences

internal class ReviewPreferences(context: Context) : Preferences("app_review", context) {
    var answered by BoolPref("answered", false)

    val sessionCount: Int get() = preferences.getInt("session_count", 0)

    val lastSession: Long get() = preferences.getLong("last_session", 0)

    fun countSession(time: Long) {
        // commit writes both values together before returning. The count starts at 0, so the first
        // call stores 1.
        preferences.edit().putInt("session_count", sessionCount + 1).putLong("last_session", time).commit()
    }
}

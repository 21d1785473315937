/*
 * Keeps a single push token string in private SharedPreferences under a fixed key.
 */
package pl.norririo.library.coroutinePushFcm.token

import android.content.Context
import android.content.SharedPreferences
import pl.norririo.library.coroutinePush.token.PushTokenMemory

class PreferencesPushTokenMemory(context: Context) : PushTokenMemory {

    private val preferencesName = "push_token_memory"
    private val tokenKey = "fcm_token_key"
    private val preferences: SharedPreferences =
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    override fun savePushToken(token: String) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putString(tokenKey, token).apply()
    }

    /**
     * A missing key and a stored null both read as an empty string, so hasPushToken also treats a
     * saved empty token as absent.
     */
    override val pushToken: String get() = preferences.getString(tokenKey, "") ?: ""

    override fun hasPushToken(): Boolean = pushToken.isNotEmpty()
}

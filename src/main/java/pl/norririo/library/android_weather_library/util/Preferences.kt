/*
 * Keeps one loading timestamp in a private shared-preferences file; before any write it reads 0.
 */
package pl.norririo.library.android_weather_library.util

import android.content.Context

object Preferences {
    private const val NAME = "android_weather_library"
    private const val LOADING_TIME = "loading_time"

    fun getLoadingTime(context: Context): Long =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(LOADING_TIME, 0)

    fun setLoadingTime(context: Context, time: Long) {
        // apply() updates memory at once and writes to disk in the background.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(LOADING_TIME, time).apply()
    }
}

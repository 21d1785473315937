/*
 * Chooses between network and cache: when the last successful load is more than an hour old or a
 * refresh is forced, it fetches through NetworkLoader, stores the result with DatabaseLoader and
 * records the time in Preferences; otherwise it answers from the database.
 */
package pl.norririo.library.android_weather_library.loader

import android.content.Context

import java.util.Date

import pl.norririo.library.android_weather_library.Api
import pl.norririo.library.android_weather_library.model.global.Weather
import pl.norririo.library.android_weather_library.util.Preferences

class WeatherLoader(
    val context: Context,
    api: Api
) {

    /**
     * 3,600,000 milliseconds, one hour.
     */
    private val LOADING_DELAY = 3600000

    private var networkLoader = NetworkLoader(api)
    val databaseLoader = DatabaseLoader(context)

    fun load(weatherCallback: WeatherCallback) {
        load(weatherCallback, false)
    }

    fun load(weatherCallback: WeatherCallback, force: Boolean) {
        // A stamp 3,600,001 ms old triggers a fetch, while one exactly 3,600,000 ms old still uses
        // the cache.
        if (Date().time - Preferences.getLoadingTime(context) > LOADING_DELAY || force) {
            networkLoader.load(
                object : WeatherCallback {
                    override fun onLoaded(weathers: List<Weather>) {
                        databaseLoader.update(weathers)
                        // The time is saved only on success, so a failed fetch is retried on the
                        // next call.
                        Preferences.setLoadingTime(context, Date().time)
                        weatherCallback.onLoaded(weathers)
                    }

                    override fun onFailed(throwable: Throwable) {
                        weatherCallback.onFailed(throwable)
                    }
                }
            )
        } else {
            // The cached path answers at once on the caller's thread, while the network path
            // answers later on the main thread.
            weatherCallback.onLoaded(databaseLoader.weathers)
        }

    }
}

/*
 * Fetches current conditions and a forecast in one Retrofit call and flattens them into a list of
 * Weather objects for a WeatherCallback. The first entry is the current weather, marked as now and
 * stamped with the device time; the rest are forecast entries from the second one on, marked as
 * not now. Sunrise and sunset of the current conditions are copied onto every entry. Results and
 * failures are posted back on the main thread.
 */
package pl.norririo.library.android_weather_library.loader

import android.os.Handler
import android.os.Looper
import java.util.Date

import pl.norririo.library.android_weather_library.Api
import pl.norririo.library.android_weather_library.model.ForecastApi
import pl.norririo.library.android_weather_library.model.global.Weather

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkLoader(private val api: Api) {

    private val weatherApi = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(api.url)
        .callbackExecutor(Handler(Looper.getMainLooper())::post)
        .build()
        .create(WeatherApi::class.java)

    fun load(weatherCallback: WeatherCallback) {
        val call = weatherApi.getForecast(api.lat, api.lon, api.radius)
        call.enqueue(
            object : Callback<ForecastApi> {
                override fun onResponse(call: Call<ForecastApi>, response: Response<ForecastApi>) {
                    val forecastApi = response.body()
                    // A response without a body, which includes any HTTP error status, is reported
                    // as a failure with a bare Throwable that carries no message.
                    if (forecastApi == null) {
                        weatherCallback.onFailed(Throwable())
                        return
                    }

                    val weathers = ArrayList<Weather>()

                    val currentWeatherApi = forecastApi.currentWeather
                    val sunrise = currentWeatherApi.sys.sunrise
                    val sunset = currentWeatherApi.sys.sunset

                    val windSpeed: Int
                    val windAngle: Double

                    val currentWind = currentWeatherApi.wind
                    if (currentWind != null) {
                        // Multiplies by 3.6 and rounds to a whole number: a speed of 4.2 gives
                        // 15.12, stored as 15.
                        windSpeed = Math.round(currentWind.speed * 3.6).toInt()
                        // Keeps two decimals: 123.456 becomes 12345.6, rounds to 12346, then
                        // 123.46.
                        windAngle = Math.round(currentWind.degrees * 100.0) / 100.0
                    } else {
                        windSpeed = 0
                        windAngle = 0.0
                    }

                    // Missing wind, clouds, rain or snow data each fall back to zero instead of
                    // failing.
                    val cloudiness = currentWeatherApi.clouds?.cloudiness ?: 0

                    val rain: Double
                    val currentRain = currentWeatherApi.rain
                    if (currentRain != null) {
                        // Keeps three decimals: 0.12345 becomes 123.45, rounds to 123, then 0.123.
                        rain = Math.round(currentRain.rainVolumeLast3h * 1000.0) / 1000.0
                    } else {
                        rain = 0.0
                    }

                    val snow: Double
                    val currentSnow = currentWeatherApi.snow
                    if (currentSnow != null) {
                        snow = Math.round(currentSnow.snowVolumeLast3h * 1000.0) / 1000.0
                    } else {
                        snow = 0.0
                    }

                    // Current temperature, pressure and humidity are truncated by toInt, while the
                    // forecast values below are rounded first, so 21.7 is 21 here but 22 there;
                    // weather[0] must exist or this throws.
                    weathers.add(Weather(Date().time, true, currentWeatherApi.main.temperature.toInt(), currentWeatherApi.name, currentWeatherApi.sys.country, currentWeatherApi.weather[0].id, currentWeatherApi.main.pressure.toInt(), currentWeatherApi.main.humidity.toInt(), windSpeed, windAngle, cloudiness, rain, snow, sunrise, sunset, currentWeatherApi.weather[0].icon))

                    // Every forecast entry takes the forecast's city name and country and the
                    // sunrise and sunset of the current conditions.
                    forecastApi.forecast.list.forEachIndexed { index, weatherApi ->
                        val time = weatherApi.getForecastTime()
                        // Math.round on a Double yields a Long, so 21.5 becomes 22 before toInt.
                        val temperature = Math.round(weatherApi.mainParameters.temperature).toInt()
                        val city = forecastApi.forecast.city.name
                        val countryCode = forecastApi.forecast.city.country
                        val weatherType = weatherApi.weatherList[0].id
                        val icon = weatherApi.weatherList[0].icon
                        val pressure = Math.round(weatherApi.mainParameters.pressure).toInt()
                        val humidity = Math.round(weatherApi.mainParameters.humidity).toInt()

                        val windSpeed: Int
                        val windAngle: Double

                        val wind = weatherApi.wind
                        if (wind != null) {
                            windSpeed = Math.round(wind.speed * 3.6).toInt()
                            windAngle = Math.round(wind.degrees * 100.0) / 100.0
                        } else {
                            windSpeed = 0
                            windAngle = 0.0
                        }

                        val cloudiness = weatherApi.clouds?.cloudiness ?: 0

                        val rain: Double
                        val rainModel = weatherApi.rain
                        if (rainModel != null) {
                            rain = Math.round(rainModel.rainVolumeLast3h * 1000.0) / 1000.0
                        } else {
                            rain = 0.0
                        }

                        val snow: Double
                        val snowModel = weatherApi.snow
                        if (snowModel != null) {
                            snow = Math.round(snowModel.snowVolumeLast3h * 1000.0) / 1000.0
                        } else {
                            snow = 0.0
                        }

                        // weathers already holds the current entry here, so the index test decides
                        // alone: the entry at index 0 is built but never added.
                        if (weathers.size > 0 && index != 0)
                            weathers.add(Weather(time, false, temperature, city, countryCode, weatherType, pressure, humidity, windSpeed, windAngle, cloudiness, rain, snow, sunrise, sunset, icon))
                    }
                    weatherCallback.onLoaded(weathers)
                }

                override fun onFailure(call: Call<ForecastApi>, t: Throwable) {
                    // Network errors and body conversion errors arrive here and are passed on
                    // unchanged.
                    weatherCallback.onFailed(t)
                }
            }
        )
    }
}

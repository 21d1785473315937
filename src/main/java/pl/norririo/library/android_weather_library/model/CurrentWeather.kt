/*
 * Current conditions: wind, clouds, rain and snow are nullable, so each may be missing from the
 * input.
 */
package pl.norririo.library.android_weather_library.model

class CurrentWeather(val weather: List<WeatherModel>,                    val main: MainParameters,
                     val wind: Wind?, val clouds: Clouds?, val rain: Rain?, val snow: Snow?,
                     val sys : CurrentSys, val name : String)

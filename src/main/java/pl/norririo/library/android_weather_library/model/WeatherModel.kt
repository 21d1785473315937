/*
 * One weather condition entry: numeric id, main text, description and icon.
 */
package pl.norririo.library.android_weather_library.model

class WeatherModel(val id : Long, val main : String,
                   val description: String, val icon: String)

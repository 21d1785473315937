/*
 * Holds a single string field, pod, for each ForecastItem.
 */
package pl.norririo.library.android_weather_library.model

class Sys(val pod : String)

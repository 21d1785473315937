/*
 * Wraps a single population count, which City reads into citySys.
 */
package pl.norririo.library.android_weather_library.model

class CitySys(val population: Long)

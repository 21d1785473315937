/*
 * Plain holder of a latitude and a longitude, named lat and lon.
 */
package pl.norririo.library.android_weather_library.model

class Coordinates(val lat : Double, val lon : Double)

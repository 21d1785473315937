/*
 * Wind speed plus direction, read from JSON key "deg" into degrees.
 */
package pl.norririo.library.android_weather_library.model

import com.google.gson.annotations.SerializedName

class Wind(val speed : Double, @SerializedName("deg") val degrees : Double)

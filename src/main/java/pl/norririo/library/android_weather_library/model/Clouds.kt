/*
 * Gson model of cloud cover: the JSON field "all" fills cloudiness.
 */
package pl.norririo.library.android_weather_library.model

import com.google.gson.annotations.SerializedName

class Clouds(@SerializedName("all") val cloudiness : Int)

/*
 * Rain volume from JSON key "3h", read into rainVolumeLast3h.
 */
package pl.norririo.library.android_weather_library.model

import com.google.gson.annotations.SerializedName

class Rain(@SerializedName("3h") val rainVolumeLast3h : Double)

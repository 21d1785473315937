/*
 * Snow volume from JSON key "3h", read into snowVolumeLast3h.
 */
package pl.norririo.library.android_weather_library.model

import com.google.gson.annotations.SerializedName

class Snow(@SerializedName("3h") val snowVolumeLast3h : Double)

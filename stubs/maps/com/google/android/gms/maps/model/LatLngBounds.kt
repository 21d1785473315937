// Stands in for LatLngBounds of com.google.android.gms:play-services-maps: the area between two corners, Parcelable.
package com.google.android.gms.maps.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Unlike the library, nothing checks that the southwest latitude is at most the northeast
 * latitude.
 */
data class LatLngBounds(val southwest: LatLng, val northeast: LatLng) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        southwest.writeToParcel(dest, flags)
        northeast.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    /** Gathers points; [build] gives the smallest bounds holding them all. */
    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng) = apply { points += point }

        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no included points" }
            // Takes the plain min and max longitude, while the library may choose bounds across
            // the 180th meridian.
            return LatLngBounds(
                LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatLngBounds> {
            override fun createFromParcel(source: Parcel) =
                LatLngBounds(LatLng.CREATOR.createFromParcel(source), LatLng.CREATOR.createFromParcel(source))

            override fun newArray(size: Int) = arrayOfNulls<LatLngBounds>(size)
        }
    }
}

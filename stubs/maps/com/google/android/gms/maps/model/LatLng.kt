// Stands in for LatLng of com.google.android.gms:play-services-maps: a point in degrees, Parcelable.
package com.google.android.gms.maps.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Stores degrees unchanged, unlike the library, which clamps latitude and wraps longitude.
 */
data class LatLng(val latitude: Double, val longitude: Double) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatLng> {
            override fun createFromParcel(source: Parcel) = LatLng(source.readDouble(), source.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<LatLng>(size)
        }
    }
}

// Stands in for BitmapDescriptor and BitmapDescriptorFactory of com.google.android.gms:play-services-maps: a marker
// image, given as a drawable resource or a bitmap.
package com.google.android.gms.maps.model

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

class BitmapDescriptor internal constructor(@DrawableRes val resourceId: Int = 0, val bitmap: Bitmap? = null)

object BitmapDescriptorFactory {
    fun fromResource(@DrawableRes resourceId: Int) = BitmapDescriptor(resourceId = resourceId)
    fun fromBitmap(bitmap: Bitmap) = BitmapDescriptor(bitmap = bitmap)
}

package pl.norririo.library.photo_utils_library

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestBuilder

/** A started [Photo.load]: the placeholder is shown while loading and when the photo cannot be loaded. */
class PhotoRequest internal constructor(private var request: RequestBuilder<Drawable>) {

    fun addPlaceholder(@DrawableRes placeholder: Int): PhotoRequest = apply {
        request = request.placeholder(placeholder)
    }

    fun loadInto(imageView: ImageView) {
        request.into(imageView)
    }
}

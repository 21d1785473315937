/*
 * An image source that is serializable and loadable with Glide. Each kind maps to the matching
 * Glide load call, and the result is wrapped in a PhotoRequest that sets the placeholder and the
 * target. isValid checks each kind in its own way, and FileSerializer lets a file be stored as its
 * path string.
 */
package pl.norririo.library.photo_utils_library

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An image to show: from the web, from a local file or from the app's drawables. */
@Serializable
sealed class Photo {

    @Serializable
    data class Url(val url: String) : Photo()

    @Serializable
    data class File(@Serializable(with = FileSerializer::class) val file: java.io.File) : Photo()

    @Serializable
    data class Resource(@DrawableRes val resource: Int) : Photo()

    /**
     * Checks the source without loading it: a blank URL, a missing file or a zero resource id is
     * invalid.
     */
    val isValid: Boolean
        get() = when (this) {
            is Url -> url.isNotBlank()
            is File -> file.exists()
            is Resource -> resource != 0
        }

    /**
     * Glide.with binds the load to the lifecycle of the given context, or to the screen that holds
     * the view.
     */
    fun load(context: Context): PhotoRequest = request(Glide.with(context))

    fun load(view: View): PhotoRequest = request(Glide.with(view))

    private fun request(glide: RequestManager) = PhotoRequest(
        when (this) {
            is Url -> glide.load(url)
            is File -> glide.load(file)
            is Resource -> glide.load(resource)
        }
    )
}

/**
 * Stores a file as its path string and rebuilds the File from that string, so a relative path
 * stays relative.
 */
internal object FileSerializer : KSerializer<java.io.File> {
    override val descriptor = PrimitiveSerialDescriptor("java.io.File", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: java.io.File) = encoder.encodeString(value.path)
    override fun deserialize(decoder: Decoder) = java.io.File(decoder.decodeString())
}

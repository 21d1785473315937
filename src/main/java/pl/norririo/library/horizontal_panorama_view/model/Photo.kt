/*
 * Serializable pairing of a PhotoType with an untyped file value.
 */
package pl.norririo.library.horizontal_panorama_view.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Photo(
    val type: PhotoType,
    val file: Any
) : Serializable

/*
 * Four photo source kinds, carried in Photo's type field.
 */
package pl.norririo.library.horizontal_panorama_view.model

import androidx.annotation.Keep

@Keep
enum class PhotoType {
    URL, FILE, RESOURCE, DRAWABLE
}

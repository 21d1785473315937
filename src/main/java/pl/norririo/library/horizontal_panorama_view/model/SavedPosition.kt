/*
 * Height and width values Preferences reads back from one stored marker entry.
 */
package pl.norririo.library.horizontal_panorama_view.model

import androidx.annotation.Keep

@Keep
data class SavedPosition(
    val height: Double,
    val width: Double
)

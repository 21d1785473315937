/*
 * Immutable marker record: id, placement Position and whether it is selected.
 */
package pl.norririo.library.horizontal_panorama_view.model

import androidx.annotation.Keep

@Keep
data class Marker(
    val id: Int,
    val position: Position,
    val selected: Boolean
)

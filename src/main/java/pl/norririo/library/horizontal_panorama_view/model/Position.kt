/*
 * Immutable x/y pair; PositionGenerator fills it from scaled width and height.
 */
package pl.norririo.library.horizontal_panorama_view.model

import androidx.annotation.Keep

@Keep
data class Position(
    val x: Double,
    val y: Double
)

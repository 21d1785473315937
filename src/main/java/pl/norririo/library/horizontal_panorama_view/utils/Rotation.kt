/*
 * Four orientation values: portrait, landscape and their reversed forms.
 */
package pl.norririo.library.horizontal_panorama_view.utils

enum class Rotation {
    PORTRAIT, LANDSCAPE, REVERSE_PORTRAIT, REVERSE_LANDSCAPE
}

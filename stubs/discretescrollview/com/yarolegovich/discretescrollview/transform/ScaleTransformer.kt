// Stands in for discrete-scrollview's ScaleTransformer (not on Maven Central): scales the centred item up to the maximum scale.
package com.yarolegovich.discretescrollview.transform

import android.view.View
import kotlin.math.abs

class ScaleTransformer private constructor(private val maxScale: Float) {

    /** [position]: the item's distance from the centre in item widths. */
    fun transformItem(item: View, position: Float) {
        val scale = 1f + (maxScale - 1f) * (1f - abs(position).coerceAtMost(1f))
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var maxScale = 1f

        fun setMaxScale(scale: Float) = apply { maxScale = scale }

        fun build() = ScaleTransformer(maxScale)
    }
}

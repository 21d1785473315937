/*
 * Builds a white rounded background whose corner radius shrinks as a scroll offset grows, never
 * above maxRadius.
 */
package pl.norririo.treespot.guideUi.trip.detail

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class BackgroundCreator(
    val maxRadius: Int
) {
    private fun getPercent(offset: Float) = run {
        val value = 1F - offset
        if (value > 1F) 1F else value
    }

    private fun getRadius(percent: Float) = run {
        val radius = percent * maxRadius
        if (radius > maxRadius) maxRadius.toFloat() else radius
    }

    /**
     * A new drawable is built on each call; with maxRadius 40, offset 0.25 gives percent 0.75 and
     * radius 30, while offset -0.5 caps percent at 1 and radius at 40.
     */
    fun onNewOffset(offset: Float): Drawable {
        return GradientDrawable().apply {
            cornerRadius = getRadius(getPercent(offset))
            setColor(Color.WHITE)
        }
    }
}

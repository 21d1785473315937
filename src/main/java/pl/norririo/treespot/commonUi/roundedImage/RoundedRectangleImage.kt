/*
 * An ImageView that clips its image to a rectangle with rounded corners. The corner radius is read
 * once from XML attributes when the view is constructed.
 */
package pl.norririo.treespot.commonUi.roundedImage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView
import pl.norririo.treespot.commonUi.R

class RoundedRectangleImage : ImageView {

    private val radius: Float

    private val path = Path()


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RoundedRectangleImage, 0, 0
        )
        try {
            // The radius is 0 when the attribute is missing, which gives square corners.
            radius = typedArray.getDimension(R.styleable.RoundedRectangleImage_radius, 0f)

        } finally {
            // Recycled in finally, so the TypedArray is released even if reading it throws.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        path.run {
            reset()
            // The path covers the full view bounds and is rebuilt on each draw, so changes in size
            // are picked up.
            addRoundRect(
                0f, 0f, width.toFloat(), height.toFloat(),
                radius,
                radius,
                Path.Direction.CCW
            )
            canvas.clipPath(this)
            super.onDraw(canvas)
        }
    }
}

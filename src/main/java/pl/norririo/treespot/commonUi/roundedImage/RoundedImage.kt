/*
 * An ImageView that draws its image clipped to a circle centred in the view.
 */
package pl.norririo.treespot.commonUi.roundedImage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView
import kotlin.math.min

class RoundedImage :
    ImageView {

    private val path = Path()


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        // The radius is half the shorter side, so a 200x100 view gets a circle of radius 50
        // centred at (100, 50).
        val radius = min(width, height) / 2f
        path.run {
            reset()
            addCircle(
                width / 2f,
                height / 2f, radius, Path.Direction.CCW
            )
            canvas.clipPath(this)
            super.onDraw(canvas)
        }
    }
}

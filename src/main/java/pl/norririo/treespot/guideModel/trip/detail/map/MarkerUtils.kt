/*
 * Renders marker bitmaps from drawable resources, either plain or with a number painted over them.
 * Each public method loads the drawable and hands it to a private helper. The helper draws the
 * drawable at its intrinsic size onto a new ARGB_8888 bitmap of the same size.
 */
package pl.norririo.treespot.guideModel.trip.detail.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class MarkerUtils {

    companion object {

        private fun getMarkerIconWithText(
            context: Context,
            drawable: Drawable,
            index: Int,
            color: Int,
            fontSize: Int
        ): Bitmap {
            val canvas = Canvas()
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            canvas.setBitmap(bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)

            val paint = Paint()
            paint.color = color

            // The font size is given in dp and scaled by screen density, so 12 at density 2.0
            // becomes 24 px.
            val absoluteFontSize = (fontSize * context.resources.displayMetrics.density).toInt()
            paint.textSize = absoluteFontSize.toFloat()
            val text = index.toString()

            // The text is centred horizontally. Its baseline sits at half the height plus half the
            // descent, truncated to whole pixels and then moved 10 px lower.
            canvas.drawText(
                text,
                getApproxXToCenterText(text, absoluteFontSize, canvas.width).toFloat(),
                (canvas.height / 2 + paint.descent() / 2).toInt().toFloat() + 10,
                paint
            )

            return bitmap
        }

        private fun getMarkerIcon(drawable: Drawable): Bitmap {
            val canvas = Canvas()
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            canvas.setBitmap(bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            return bitmap
        }

        /**
         * Measures the text with a fresh Paint of the same size and returns the left offset that
         * centres it. For example, a width of 100 and a text 14 px wide gives 43.
         */
        private fun getApproxXToCenterText(
            text: String,
            fontSize: Int,
            widthToFitStringInto: Int
        ): Int {
            val paint = Paint()
            paint.textSize = fontSize.toFloat()
            return ((widthToFitStringInto - paint.measureText(text)) / 2.0f).toInt()
        }

        fun createTextMarkerOption(
            context: Context,
            index: Int,
            res: Int,
            textColor: Int,
            textSize: Int
        ): Bitmap? {
            // Fails with an exception if the resource gives no drawable. The label shows index +
            // 1, so index 0 is drawn as 1.
            val drawable = ContextCompat.getDrawable(context, res)!!
            return getMarkerIconWithText(
                context,
                drawable,
                index + 1,
                textColor,
                textSize
            )
        }

        fun createMarkerOption(
            context: Context,
            res: Int
        ): Bitmap? {
            val drawable = ContextCompat.getDrawable(context, res)!!
            return getMarkerIcon(drawable)
        }
    }
}

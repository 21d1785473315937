/*
 * Draws a bitmap scaled to the view's height and shows a window of it, whose left edge is a pixel
 * offset in scaled coordinates. Touch drags and scrollPanorama both move that offset, clamped to
 * the picture, and only while scrolling is enabled.
 */
package pl.norririo.library.horizontal_panorama_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

// A panorama picture filling the view's height, wider than the view, moved sideways by a drag or by PanoramaObserver.
class HorizontalPanoramaView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface ImageListener {
        fun onImageReady()
        fun onImageFailed()
    }

    private var bitmap: Bitmap? = null
    private var scrollingEnabled = false
    private var offset = 0f
    private var lastTouchX = 0f
    private val source = Rect()
    private val target = Rect()

    /**
     * Bitmap width at the view's height: a 3000x1000 bitmap in a 500-px-high view is 1500 px wide.
     */
    private val scaledWidth: Float
        get() = bitmap?.let { it.width * height.toFloat() / it.height } ?: 0f

    fun scrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

    fun load(@DrawableRes resource: Int, listener: ImageListener) {
        val drawable = ContextCompat.getDrawable(context, resource)
        if (drawable == null) {
            listener.onImageFailed()
            return
        }
        // Drawables with no intrinsic size report -1, so they get the placeholder size.
        bitmap = drawable.toBitmap(
            drawable.intrinsicWidth.takeIf { it > 0 } ?: PLACEHOLDER_WIDTH,
            drawable.intrinsicHeight.takeIf { it > 0 } ?: PLACEHOLDER_HEIGHT
        )
        // Before the first layout the width is 0, so the callback is posted to run later.
        if (width > 0) listener.onImageReady() else post { listener.onImageReady() }
        invalidate()
    }

    fun center() {
        offset = (scaledWidth - width) / 2
        invalidate()
    }

    fun scrollPanorama(dx: Float) {
        if (!scrollingEnabled) return
        // With 1500 px scaled and a 400-px view, the offset stays within 0..1100, and a narrower
        // picture pins it at 0.
        offset = (offset + dx).coerceIn(0f, (scaledWidth - width).coerceAtLeast(0f))
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastTouchX = event.x
            MotionEvent.ACTION_MOVE -> {
                scrollPanorama(lastTouchX - event.x)
                lastTouchX = event.x
            }
        }
        // When disabled, ACTION_DOWN is not consumed, so later moves of that gesture are not
        // delivered here.
        return scrollingEnabled
    }

    override fun onDraw(canvas: Canvas) {
        val picture = bitmap ?: return
        // Bitmap pixels per view pixel: 1000/500 = 2, so offset 550 in a 400-px view maps to
        // source columns 1100 to 1900.
        val scale = picture.height.toFloat() / height
        source.set((offset * scale).toInt(), 0, ((offset + width) * scale).toInt().coerceAtMost(picture.width), picture.height)
        target.set(0, 0, width, height)
        canvas.drawBitmap(picture, source, target, null)
    }

    private companion object {
        const val PLACEHOLDER_WIDTH = 3000
        const val PLACEHOLDER_HEIGHT = 1000
    }
}

/*
 * Turns an image into a handle dragged along the horizontal axis. A press records the finger's
 * screen x and the current translation. Each move adds the finger's displacement, snaps the result
 * through DragProgress, clamps it to the boundaries and converts it to a percent. A move that
 * lands on the banned percent is dropped entirely. Moves do nothing until setBoundaries has been
 * called.
 */
package pl.norririo.treespot.guideUi.trip.tripDistancePicker

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.widget.ImageView
import kotlin.math.abs

class DraggableImageView(
    context: Context,
    attrs: AttributeSet
) : ImageView(context, attrs) {

    private var startPoint = 0f
    private var startTranslation = 0f
    private var dragProgress: DragProgress? = null
    private var lastPercent = 0
    private var bannedValue: Int? = null
    private var leftBoundary = 0f
    private var rightBoundary = 0f
    var dragPercentListener: ((Int) -> Unit)? = null

    fun setBoundaries(leftBoundary: Float, rightBoundary: Float, chunks: Int) {
        this.leftBoundary = leftBoundary
        this.rightBoundary = rightBoundary
        dragProgress = DragProgress(leftBoundary, rightBoundary, chunks)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dragProgress = dragProgress
        if (event.action == ACTION_DOWN) {
            onDownAction(event)
        }
        if (event.action == ACTION_MOVE && dragProgress != null) {
            onMoveAction(event, dragProgress)
        }
        // Consuming every event keeps the move events coming to this view after the press.
        return true
    }

    private fun onDownAction(event: MotionEvent) {
        startPoint = event.rawX
        startTranslation = translationX
    }

    private fun onMoveAction(event: MotionEvent, dragProgressCalculator: DragProgress) {
        // rawX is in screen coordinates, so the handle's own changing translation does not shift
        // the finger position.
        var correctTranslation = dragProgressCalculator
            .findClosest(event.rawX - startPoint + startTranslation)

        if (correctTranslation <= leftBoundary) correctTranslation = leftBoundary
        if (correctTranslation >= rightBoundary) correctTranslation = rightBoundary
        // The translation is divided by the span and truncated: -50 over a span of 200 is -25,
        // which a handle moving left reads as 75.
        val percent = dragProgressCalculator.findPercent((correctTranslation / abs(rightBoundary - leftBoundary) * 100).toInt())
        // The other handle's current percent may not be taken.
        if (bannedValue == null || percent != bannedValue) {
            notifyListener(percent)
            translationX = correctTranslation
        }
    }

    fun moveToPercent(percent: Int) {
        // The percent is reported even before boundaries exist, but the translation is set only
        // once they do.
        notifyListener(percent)
        dragProgress?.let { progressCalculator ->
            translationX = progressCalculator.findTranslationByPercent(percent)
        }
    }

    private fun notifyListener(percent: Int) {
        // The listener hears a percent only if it changed, and because lastPercent starts at 0, a
        // first report of 0 is swallowed.
        if (lastPercent != percent) {
            lastPercent = percent
            dragPercentListener?.invoke(percent)
        }
    }

    fun bannedValue(newBannedValue: Int) {
        bannedValue = newBannedValue
    }
}

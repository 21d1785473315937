/*
 * Combines two draggable handles into a range picker. The first handle moves right from
 * translation 0, and the second moves left from 0, so its percents are mirrored. Each handle's
 * listener is installed in onLayout: it rebuilds the range and bans that percent on the other
 * handle. Every new range goes to rangePercentListener and then resizes view2 through its margins.
 * Boundaries depend on measured widths, so each layout pass recomputes them.
 */
package pl.norririo.treespot.guideUi.trip.tripDistancePicker

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.treespot.guideUi.databinding.ViewProgressRangePickerBinding
import kotlin.math.max
import kotlin.math.min

class ProgressRangePicker(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    val viewBinding =
        ViewProgressRangePickerBinding.inflate(context.layoutInflater, this)

    var currentPercentRange: PercentRange = PercentRange(0, 100)
        /**
         * The listener runs before the band is resized, and both run on every assignment, even
         * when the range is equal to the current one.
         */
        private set(value) {
            field = value
            rangePercentListener?.invoke(value)
            updateView(value)
        }

    var rangePercentListener: ((PercentRange) -> Unit)? = null

    init {
        clipChildren = false
        clipToPadding = false
    }

    private fun updateView(value: PercentRange) = with(viewBinding) {
        view2.updateLayoutParams<MarginLayoutParams> {
            // For a width of 400 and a range of 20 to 70, leftMargin is 80 and rightMargin is 120.
            leftMargin = (value.leftValue * this@ProgressRangePicker.width / 100f).toInt()
            rightMargin = ((100f - value.rightValue) * this@ProgressRangePicker.width / 100f).toInt()
        }
    }

    data class PercentRange(
        private val firstViewPercent: Int,
        private val secondViewPercent: Int
    ) {
        /**
         * Handles may cross, so the values are ordered here: a first value of 70 and a second of
         * 30 give left 30 and right 70.
         */
        val leftValue: Int get() = min(firstViewPercent, secondViewPercent)
        val rightValue: Int get() = max(firstViewPercent, secondViewPercent)

        fun isDefault(): Boolean {
            // This compares the raw fields, so a crossed pair of 100 and 0 is not default.
            return firstViewPercent == 0 && secondViewPercent == 100
        }

        internal fun onNewPercentFromFirstView(value: Int): PercentRange {
            return PercentRange(firstViewPercent = value, secondViewPercent)
        }

        internal fun onNewPercentFromSecondView(value: Int): PercentRange {
            return PercentRange(firstViewPercent, secondViewPercent = value)
        }

        override fun toString(): String {
            return "Left value $leftValue Right value $rightValue"
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val distancePickerFirstTouch = viewBinding.distancePickerFirstTouch
        distancePickerFirstTouch.setBoundaries(
            leftBoundary = 0f,
            rightBoundary = width.toFloat() - distancePickerFirstTouch.width,
            chunks = 100
        )
        distancePickerFirstTouch.dragPercentListener = { percent ->
            currentPercentRange = currentPercentRange.onNewPercentFromFirstView(percent)
            viewBinding.distancePickerSecondTouch.bannedValue(percent)
        }

        val distancePickerSecondTouch = viewBinding.distancePickerSecondTouch
        distancePickerSecondTouch.setBoundaries(
            leftBoundary = -width.toFloat() + distancePickerSecondTouch.width,
            rightBoundary = 0f,
            chunks = 100
        )
        distancePickerSecondTouch.dragPercentListener = { percent ->
            currentPercentRange = currentPercentRange.onNewPercentFromSecondView(percent)
            viewBinding.distancePickerFirstTouch.bannedValue(percent)
        }
        // A range set before the picker had its size
        if (changed) setRange(currentPercentRange.leftValue, currentPercentRange.rightValue)
    }

    fun setRange(fromPercent: Int, toPercent: Int) {
        // Before the first layout the handles have no listeners or boundaries, so only the stored
        // range below takes effect, and onLayout reapplies it.
        viewBinding.distancePickerFirstTouch.moveToPercent(fromPercent)
        viewBinding.distancePickerSecondTouch.moveToPercent(toPercent)
        currentPercentRange = PercentRange(fromPercent, toPercent)
    }
}

/*
 * Snaps a handle's horizontal translation to an even grid and converts between translation and
 * percent. The grid is stored as positive offsets from 0 to the full span. The sign of the left
 * boundary picks a policy once, and the public methods forward to it. A handle moving right uses
 * offsets and percents as they are, while one moving left from 0 mirrors them.
 */
package pl.norririo.treespot.guideUi.trip.tripDistancePicker

import kotlin.math.abs

class DragProgress(
    leftBoundary: Float,
    rightBoundary: Float,
    chunkCount: Int
) {

    val isNegative = leftBoundary < 0f

    private val wholeDistance = rightBoundary - leftBoundary
    private val chunkDistance = wholeDistance / chunkCount

    /**
     * There are chunkCount + 1 points from 0 to the span: a span of 200 with 4 chunks gives 0, 50,
     * 100, 150 and 200.
     */
    private val correctPoints = (0..chunkCount).map { index -> index * chunkDistance }

    fun findClosest(entryPoint: Float): Float {
        return policy.findClosest(entryPoint)
    }

    fun findPercent(resultPoint: Int): Int {
        return policy.findPercent(resultPoint)
    }

    fun findTranslationByPercent(percent: Int): Float {
        return policy.findTranslationByPercent(percent, wholeDistance)
    }

    private sealed interface ProgressPolicy {

        fun findClosest(entryPoint: Float): Float

        fun findPercent(percent: Int): Int

        fun findTranslationByPercent(percent: Int, wholeDistance: Float): Float
    }

    /**
     * This is declared after correctPoints because property initializers run in order, so the list
     * is filled before a policy receives it.
     */
    private val policy: ProgressPolicy = if (isNegative) {
        NegativeProgress(correctPoints)
    } else {
        PositiveProgress(correctPoints)
    }

    private class PositiveProgress(val correctPoints: List<Float>) : ProgressPolicy {

        /**
         * This takes the grid point at the smallest absolute distance, so with the grid above, 130
         * snaps to 150.
         */
        override fun findClosest(entryPoint: Float): Float = correctPoints
            .map { point -> abs(point - entryPoint) to point }
            .minBy { (difference, _) -> difference }
            .second

        override fun findPercent(percent: Int): Int {
            return percent
        }

        override fun findTranslationByPercent(percent: Int, wholeDistance: Float): Float {
            return wholeDistance * (percent / 100f)
        }
    }

    // Points are kept as positive offsets; results are mirrored for a handle moving leftwards.
    private class NegativeProgress(val correctPoints: List<Float>) : ProgressPolicy {

        override fun findClosest(entryPoint: Float): Float {
            // Non-negative input returns the whole span, which the view then clamps to its right
            // boundary.
            if (entryPoint >= 0) return correctPoints.max()
            val positiveEntry = abs(entryPoint)
            return -correctPoints
                .map { point -> abs(point - positiveEntry) to point }
                .minBy { (difference, _) -> difference }
                .second
        }

        /**
         * A handle at -50 on a span of 200 yields -25, which is read as 75, and 0 is read as 100.
         */
        override fun findPercent(percent: Int): Int = if (percent <= 0) percent + 100 else percent

        override fun findTranslationByPercent(percent: Int, wholeDistance: Float): Float {
            // 75 percent of a span of 200 gives -(200 × 0.25) = -50, which inverts the percent
            // mapping.
            return -(wholeDistance * ((100 - percent) / 100f))
        }
    }

}

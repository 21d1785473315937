/*
 * Converts a ProgressRangePicker's percent positions into minute Durations and back, scaling by
 * the minute span between minValue and maxValue. The getters reread the picker on every access.
 */
package pl.norririo.treespot.guideUi.trip.tripDurationPicker

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Duration.Companion.minutes

import pl.norririo.treespot.guideUi.trip.tripDistancePicker.ProgressRangePicker

internal class DurationRangePickerAdapter(
    val rangePicker: ProgressRangePicker,
    minValue: Duration,
    maxValue: Duration,
) {
    private val wholeSpectrum = (maxValue - minValue).toDouble(DurationUnit.MINUTES)

    val leftValue: Duration
        get() = ((rangePicker.currentPercentRange.leftValue * wholeSpectrum) / 100.toDouble()).toLong().minutes

    val rightValue: Duration
        get() = ((rangePicker.currentPercentRange.rightValue * wholeSpectrum) / 100.toDouble()).toLong().minutes

    fun getPercentForValue(minute: Duration): Int {
        return ((minute.toDouble(DurationUnit.MINUTES) / wholeSpectrum) * 100).toInt()
    }
}

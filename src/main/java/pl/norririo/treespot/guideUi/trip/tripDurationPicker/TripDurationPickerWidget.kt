/*
 * Shows and edits a trip-duration range. The adapter maps picker percents onto zero to the longest
 * trip duration, and the listener writes the chosen range into the text view. itemModifier reports
 * the current range as a Duration modifier.
 */
package pl.norririo.treespot.guideUi.trip.tripDurationPicker

import android.widget.TextView
import kotlin.time.Duration.Companion.minutes

import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation
import pl.norririo.treespot.guideUi.trip.tripDistancePicker.ProgressRangePicker

class TripDurationPickerWidget(
    private val progressPicker: ProgressRangePicker,
    private val progressText: TextView,
    private val durationRepresentation: ModifierViewRepresentation.TripDuration,
) {
    private val longestTripDuration = durationRepresentation.longestTripDuration
    private val rangePickerAdapter = DurationRangePickerAdapter(progressPicker, 0.minutes, longestTripDuration)

    init {
        // Registered before the initial setRange below, so any notification from that call already
        // updates the label.
        progressPicker.rangePercentListener = {
            val leftValue = rangePickerAdapter.leftValue
            val rightValue = rangePickerAdapter.rightValue
            progressText.text = "${leftValue.toStringMinute()} - ${rightValue.toStringMinute()}"
        }

        val pickedFrom = durationRepresentation.pickedFrom
        val pickedTo = durationRepresentation.pickedTo
        // The stored durations become whole percents by truncation: with a 90-minute longest trip,
        // 45 minutes becomes 50 and 10 minutes becomes 11.
        progressPicker.setRange(rangePickerAdapter.getPercentForValue(pickedFrom), rangePickerAdapter.getPercentForValue(pickedTo))
    }

    /**
     * Default means the full span, zero to the longest trip, is selected. Comparing whole minutes
     * keeps seconds in longestTripDuration from breaking the match, since rightValue is always
     * whole minutes.
     */
    fun isDefault() = rangePickerAdapter.leftValue.inWholeMinutes == 0L &&
            rangePickerAdapter.rightValue.inWholeMinutes == longestTripDuration.inWholeMinutes

    val itemModifier: ItemModifier
        get() {
            return ItemModifier.Duration(
                pickedFrom = rangePickerAdapter.leftValue,
                pickedTo = rangePickerAdapter.rightValue,
            )
        }
}

/*
 * Connects a range picker and a text label to a trip distance modifier spanning 0 km to the
 * longest trip. Every range change rewrites the label as "from - to". The init block installs that
 * listener first and then moves the handles to the picked distances, so the label shows them at
 * once. The chosen range is read back as a distance modifier.
 */
package pl.norririo.treespot.guideUi.trip.tripDistancePicker

import android.widget.TextView
import pl.norririo.library.units.distance.kilometers
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation

class TripDistancePickerWidget(
    private val progressPicker: ProgressRangePicker,
    private val progressText: TextView,
    private val distanceRepresentation: ModifierViewRepresentation.TripDistance
) {

    private val longestTripDistance = distanceRepresentation.longestTripDistance

    private val rangePickerAdapter = RangePickerAdapter(
        rangePicker = progressPicker,
        minValue = 0.0.kilometers,
        maxValue = longestTripDistance
    )

    init {
        progressPicker.rangePercentListener = {
            val leftValue = rangePickerAdapter.leftValue
            val rightValue = rangePickerAdapter.rightValue
            progressText.text =
                "${leftValue.toStringKmMetres()} - ${rightValue.toStringKmMetres()}"
        }
        val pickedFrom = distanceRepresentation.pickedFrom
        val pickedTo = distanceRepresentation.pickedTo
        progressPicker.setRange(
            rangePickerAdapter.getPercentForValue(pickedFrom),
            rangePickerAdapter.getPercentForValue(pickedTo)
        )
    }

    fun isDefault(): Boolean {
        // Default means the full span, from 0 km to the longest trip, compared exactly.
        return rangePickerAdapter.leftValue.inKilometers == 0.0 &&
                rangePickerAdapter.rightValue.inKilometers == longestTripDistance.inKilometers
    }

    fun getItemModifier(): ItemModifier {
        return ItemModifier.Distance(
            rangePickerAdapter.leftValue,
            rangePickerAdapter.rightValue
        )
    }
}

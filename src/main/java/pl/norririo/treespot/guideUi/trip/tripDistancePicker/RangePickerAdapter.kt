/*
 * Converts the picker's percents to distances and back, scaling by the span between the two given
 * distances. With a span of 50 km, 40 percent reads as 20 km, and 12.5 km gives 25 percent,
 * truncated.
 */
package pl.norririo.treespot.guideUi.trip.tripDistancePicker

import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.kilometers

class RangePickerAdapter(
    val rangePicker: ProgressRangePicker,
    minValue: Distance,
    maxValue: Distance
) {

    private val wholeSpectrum = maxValue.minus(minValue).inKilometers

    val leftValue: Distance
        get() = (rangePicker.currentPercentRange.leftValue * wholeSpectrum / 100.0).kilometers
    val rightValue: Distance
        get() = (rangePicker.currentPercentRange.rightValue * wholeSpectrum / 100.0).kilometers

    fun getPercentForValue(kilometer: Distance): Int {
        return (kilometer.inKilometers / wholeSpectrum * 100).toInt()
    }

}

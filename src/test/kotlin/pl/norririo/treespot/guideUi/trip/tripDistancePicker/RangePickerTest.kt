/*
 * Tests the range picker's arithmetic and view. DragProgress snaps a handle's translation to the
 * nearest chunk boundary and converts between percent and translation. RangePickerAdapter maps
 * kilometre values onto the picker's percents and back. ProgressRangePicker reports the picked
 * range to its listener and lays out a range that was set before it had a size.
 */
package pl.norririo.treespot.guideUi.trip.tripDistancePicker

import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import pl.norririo.library.units.distance.kilometers
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class RangePickerTest {

    @Test
    fun dragsSnapToChunksOnBothHandles() {
        val right = DragProgress(0f, 100f, 4)
        // Four chunks over 0..100 give steps of 25, so 30 snaps to 25 and 50 percent is a
        // translation of 50.
        assertEquals(25f, right.findClosest(30f))
        assertEquals(50f, right.findTranslationByPercent(50))

        // For the left handle the range runs from -100 to 0, and percents count from -100. So -30
        // snaps to -25, and -25 is (−25 + 100) / 100 = 75 percent.
        val left = DragProgress(-100f, 0f, 4)
        assertEquals(-25f, left.findClosest(-30f))
        assertEquals(75, left.findPercent(-25))
        assertEquals(-25f, left.findTranslationByPercent(75))
    }

    @Test
    fun pickedPercentsBecomeKilometres() {
        val picker = ProgressRangePicker(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val adapter = RangePickerAdapter(picker, 0.0.kilometers, 20.0.kilometers)
        var reported: ProgressRangePicker.PercentRange? = null
        picker.rangePercentListener = { reported = it }

        // In the 0..20 km adapter, 15 km is 75 percent and 5 km is 25 percent. The listener
        // reports the percents in the order setRange got them, while the adapter's left and right
        // values still come out as 5 km and 15 km.
        picker.setRange(adapter.getPercentForValue(15.0.kilometers), adapter.getPercentForValue(5.0.kilometers))

        assertEquals(ProgressRangePicker.PercentRange(75, 25), reported)
        assertEquals(5.0, adapter.leftValue.inKilometers, 1e-9)
        assertEquals(15.0, adapter.rightValue.inKilometers, 1e-9)
    }

    @Test
    fun aRangeSetBeforeLayoutIsShownOnceLaidOut() {
        val picker = ProgressRangePicker(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        // The range is set before measure and layout. The margin checked below shows it is applied
        // once the width is known: 25 percent of 1000 px is 250.
        picker.setRange(25, 75)
        picker.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 1000, 100)
        assertEquals(250, (picker.viewBinding.view2.layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
    }
}

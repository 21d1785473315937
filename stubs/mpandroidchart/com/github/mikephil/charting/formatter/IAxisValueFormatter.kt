// Stands in for IAxisValueFormatter of MPAndroidChart 3.0.x (JitPack-only): the label of an axis value.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase

interface IAxisValueFormatter {
    fun getFormattedValue(value: Float, axis: AxisBase?): String
}

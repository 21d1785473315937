// Stands in for AxisBase of MPAndroidChart 3.0.x (JitPack-only): an axis's range, labels and line settings.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.IAxisValueFormatter

open class AxisBase : ComponentBase() {
    var axisLineColor = 0
    var axisMinimum = Float.NaN
    var axisMaximum = Float.NaN
    var valueFormatter: IAxisValueFormatter? = null
    var labelCount = 6
        private set
    var isForceLabelsEnabled = false
        private set
    var isDrawAxisLineEnabled = true
        private set
    var isDrawGridLinesEnabled = true
        private set

    fun setLabelCount(count: Int, force: Boolean) {
        // Stored as given, while the library clamps the count into 2 to 25.
        labelCount = count
        isForceLabelsEnabled = force
    }

    fun setDrawAxisLine(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }
}

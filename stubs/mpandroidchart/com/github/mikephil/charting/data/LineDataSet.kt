// Stands in for LineDataSet of MPAndroidChart 3.0.x (JitPack-only): the entries of one line and how it is drawn.
package com.github.mikephil.charting.data

class LineDataSet(val entries: List<Entry>, val label: String) {
    var color = 0
    var fillColor = 0
    var fillAlpha = 85
    var mode = Mode.LINEAR
    var isDrawFilledEnabled = false
        private set

    fun setDrawFilled(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }

    // Drawing details this stand-in does not draw
    fun setDrawCircles(enabled: Boolean) = Unit
    fun setDrawCircleHole(enabled: Boolean) = Unit
    fun setDrawValues(enabled: Boolean) = Unit
    fun setDrawHorizontalHighlightIndicator(enabled: Boolean) = Unit
    fun disableDashedLine() = Unit
    fun disableDashedHighlightLine() = Unit

    enum class Mode { LINEAR, HORIZONTAL_BEZIER }
}

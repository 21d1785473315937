// Stands in for LineData of MPAndroidChart 3.0.x (JitPack-only): the lines of a chart and their value range.
package com.github.mikephil.charting.data

class LineData(vararg val dataSets: LineDataSet) {
    private val ys get() = dataSets.flatMap { set -> set.entries.map { it.y } }

    val yMin: Float get() = ys.minOrNull() ?: 0f
    val yMax: Float get() = ys.maxOrNull() ?: 0f
}

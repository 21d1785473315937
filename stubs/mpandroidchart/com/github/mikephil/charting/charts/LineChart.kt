// Stands in for LineChart of MPAndroidChart 3.0.x (JitPack-only): a View keeping its data and axes, drawing each
// line over the left axis's range (or the data's), filled below when asked, or the no-data text without data.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.ComponentBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData

class LineChart(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val legend = ComponentBase()
    val description = ComponentBase()
    val xAxis = XAxis()
    val axisLeft = AxisBase()
    val axisRight = AxisBase()
    var isScaleXEnabled = true
    var isScaleYEnabled = true
    var data: LineData? = null
    var noDataText = "No chart data available."
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 32f }

    fun setNoDataText(text: String) {
        noDataText = text
    }

    // Touch and border details this stand-in does not offer
    fun setPinchZoom(enabled: Boolean) = Unit
    fun setBorderWidth(width: Float) = Unit
    fun setDrawBorders(enabled: Boolean) = Unit

    /**
     * Draws only lines and fills, unlike the library, which also draws legend, description, axes,
     * labels and grid lines.
     */
    override fun onDraw(canvas: Canvas) {
        val data = data
        if (data == null || data.dataSets.all { it.entries.isEmpty() }) {
            canvas.drawText(noDataText, 0f, height / 2f, paint)
            return
        }
        val yMin = axisLeft.axisMinimum.takeUnless { it.isNaN() } ?: data.yMin
        val yMax = axisLeft.axisMaximum.takeUnless { it.isNaN() } ?: data.yMax
        data.dataSets.filter { it.entries.isNotEmpty() }.forEach { set ->
            val xMax = set.entries.maxOf { it.x }.takeIf { it > 0f } ?: 1f
            val path = Path()
            set.entries.forEachIndexed { i, e ->
                val x = e.x / xMax * width
                val y = height - (e.y - yMin) / (yMax - yMin).coerceAtLeast(1f) * height
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            if (set.isDrawFilledEnabled) {
                canvas.drawPath(Path(path).apply { lineTo(width.toFloat(), height.toFloat()); lineTo(0f, height.toFloat()) },
                    paint.apply { style = Paint.Style.FILL; color = set.fillColor; alpha = set.fillAlpha })
            }
            canvas.drawPath(path, paint.apply { style = Paint.Style.STROKE; color = set.color; alpha = 255 })
        }
    }
}

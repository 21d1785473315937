/*
 * Draws a route's elevation profile as a filled line chart, with distance along the route on the x
 * axis and altitude on the y axis. The constructor inflates the layout and configures the chart
 * once. render then turns the route's chart points into entries, wraps them in a data set and
 * rescales the left axis for each route. Points with zero elevation are dropped before distances
 * are summed, so x values add up the straight distances between consecutive kept points.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews

import android.content.Context
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import pl.norririo.library.units.distance.meters
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.color.loadColorAttr
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.coretreespotbridge.map.MapPoint

internal class RouteDetailChartView(context: Context?) :
    ConstraintLayout(context!!, null), RouteDetailView {

    init {
        layoutInflater.inflate(R.layout.route_detail_chart_view, this, true)
        // Turning off clipping lets the chart draw outside its own bounds and the padding set
        // below.
        clipChildren = false
        clipToPadding = false

        val chart: LineChart = findViewById(R.id.route_detail_chart)
        setupChart(chart)

        dip(6).run { setPadding(this, this, this, this) }
    }

    private fun setupChart(chart: LineChart) {
        with(chart) {
            legend.isEnabled = false
            description.isEnabled = false
            setPinchZoom(false)
            isScaleXEnabled = false
            isScaleYEnabled = false
            setBorderWidth(0f)
            setDrawBorders(false)
        }

        chart.xAxis?.run {
            isEnabled = true
            axisLineColor = Color.TRANSPARENT
            // Forcing a single label keeps the bottom axis to one distance mark.
            setLabelCount(1, true)
            setDrawAxisLine(false)
            setDrawGridLines(false)
            valueFormatter = object : IAxisValueFormatter {
                // Zero gets an empty label so the origin stays unlabelled; other values are shown
                // as distance text, for example 1500 becomes a km/metres string.
                override fun getFormattedValue(value: Float, axis: AxisBase?) = if (value == 0f) ""
                else value.meters.toStringKmMetres()
            }
        }
    }

    override fun render(mapRoute: MapRoute) {
        val points = mapRoute.pointsForChart
        if (points.isEmpty())
            // This text only shows because the data is set to null below when there are no points.
            findViewById<LineChart>(R.id.route_detail_chart).setNoDataText("No data")

        val lineData = points.mapToEntries()
            .createSet()
            .createData()

        with(findViewById<LineChart>(R.id.route_detail_chart)) {
            // Empty data is replaced by null so the chart shows its no-data text instead of an
            // empty line.
            data = lineData.takeIf { points.isNotEmpty() }
            setupAxis(lineData)
            invalidate()
        }
    }

    private fun LineChart.setupAxis(lineData: LineData) {
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        axisRight.isEnabled = false

        axisLeft.run {
            val lowest = lineData.yMin
            val highest = lineData.yMax
            val diff = highest - lowest

            axisMinimum = lowest
            // The axis always spans at least 100 m, so flat routes do not look steep; for example,
            // min 120 and max 180 (diff 60) give 120..220, while min 120 and max 300 give
            // 120..300.
            axisMaximum = if (diff > 100) highest else lowest + 100f

            // Forcing two labels puts marks only at the axis minimum and maximum.
            setLabelCount(2, true)
            valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    return "${value.toInt()} m"
                }
            }
        }
    }

    private fun List<Entry>.createSet(): LineDataSet {
        val colorAttr = context.loadColorAttr(R.attr.colorPrimary)
        return this.let { entries ->
            LineDataSet(entries, "TEST").apply {
                fillColor = colorAttr.applyAlpha(200).colorValue
                setDrawCircles(false)
                setDrawCircleHole(false)
                disableDashedLine()
                disableDashedHighlightLine()
                color = colorAttr.colorValue
                fillAlpha = 255
                setDrawFilled(true)
                setDrawValues(false)
                // Horizontal bezier smooths the line between elevation samples without
                // overshooting horizontally.
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                setDrawHorizontalHighlightIndicator(false)
            }
        }
    }

    private fun LineDataSet.createData(): LineData {
        return LineData(this)
    }

    private fun List<MapPoint>.mapToEntries(): List<Entry> {
        var accumulatedDistance = 0f

        val pointsWithElevation = this.removePointsWithoutElevation()
        // The entries are built in order, so accumulatedDistance at each index is the running sum
        // of distances up to that point.
        return pointsWithElevation.mapIndexed { index, point ->
            if (index == 0)
                Entry(
                    0f,
                    point.altitude.toFloat(),
                    point
                )
            else {
                // Kept points A, B and C with AB = 50 m and BC = 30 m produce x values 0, 50 and
                // 80.
                accumulatedDistance += pointsWithElevation[index - 1]
                    .distanceToPoint(point)
                    .inMeters
                    .toFloat()

                Entry(
                    accumulatedDistance,
                    point.altitude.toFloat(),
                    point
                )
            }
        }
    }

    private fun List<MapPoint>.removePointsWithoutElevation(): List<MapPoint> {
        // A point is dropped only when its elevation is exactly 0.0.
        return filterNot { point -> point.elevation == 0.0 }
    }
}

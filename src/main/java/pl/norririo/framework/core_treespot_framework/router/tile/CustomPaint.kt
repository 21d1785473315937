package pl.norririo.framework.core_treespot_framework.router.tile

import android.graphics.DashPathEffect
import android.graphics.Paint
import pl.norririo.treespot.coretreespotbridge.router.segment.LineType
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle

// The paint a tile provider draws a style's line with
interface CustomPaint {
    fun forStyle(style: SegmentStyle): Paint
}

// One stroke paint for one tile, reset for each style: round ends, dashes of 4 widths with gaps of 3 for DASHED
class TilePaint : CustomPaint {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun forStyle(style: SegmentStyle): Paint = paint.apply {
        color = style.color.colorValue
        strokeWidth = style.width
        val unit = style.width.coerceAtLeast(1f)
        pathEffect = if (style.lineType == LineType.DASHED) DashPathEffect(floatArrayOf(4 * unit, 3 * unit), 0f) else null
    }
}

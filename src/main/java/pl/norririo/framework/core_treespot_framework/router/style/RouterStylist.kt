package pl.norririo.framework.core_treespot_framework.router.style

import pl.norririo.framework.core.id.Id
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.LineType
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle

// How a RouterTileProvider draws each segment: the styles of its lines, drawn in order.
sealed class RouterStylist {

    abstract fun stylesOf(segment: MapSegment): List<SegmentStyle>

    // Solid lines in the segment's colours (RGB, as the colour params hold them: drawn opaque), none for a segment without colours
    class ParamStyling(private val colors: Map<Id, IntArray>, private val width: Float) : RouterStylist() {
        override fun stylesOf(segment: MapSegment) =
            colors[segment.id]?.map { SegmentStyle(ColorValue(it).applyAlpha(255), width, LineType.SOLID) }.orEmpty()
    }

    // The segment's own styles, else the default
    class PredefinedStylist(
        private val styles: Map<Id, List<SegmentStyle>>,
        private val default: SegmentStyle,
    ) : RouterStylist() {
        override fun stylesOf(segment: MapSegment) = styles[segment.id]?.takeIf { it.isNotEmpty() } ?: listOf(default)
    }

    // Every segment in one solid colour (ARGB)
    class OneColorStyling(color: Int, width: Float) : RouterStylist() {
        private val style = listOf(SegmentStyle(ColorValue(color), width, LineType.SOLID))
        override fun stylesOf(segment: MapSegment) = style
    }
}

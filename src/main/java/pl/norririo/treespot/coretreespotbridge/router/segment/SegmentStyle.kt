package pl.norririo.treespot.coretreespotbridge.router.segment

import pl.norririo.library.view_utils_library.color.ColorValue

// How a segment's line is drawn on the map: colour, width in tile pixels (0: hairline), solid or dashed.
data class SegmentStyle(val color: ColorValue, val width: Float, val lineType: LineType)

enum class LineType {
    SOLID,
    DASHED,
}

package pl.norririo.treespot.guideCommon.segment

import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle

// A segment for the map: with its own styles, or drawn in the map's default style
sealed interface StylableSegment : MapSegment {

    data class Styled(val segment: MapSegment, val styles: List<SegmentStyle>) : StylableSegment, MapSegment by segment

    data class Normal(val segment: RouteSegment) : StylableSegment, MapSegment by segment
}

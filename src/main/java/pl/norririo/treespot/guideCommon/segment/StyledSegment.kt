package pl.norririo.treespot.guideCommon.segment

import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle

// A segment of a trip on its way to the map, for the app's StyledSegmentDecorator to style (no styles: the map's default)
class StyledSegment(val segment: MapSegment) {
    val styles = mutableListOf<SegmentStyle>()
}

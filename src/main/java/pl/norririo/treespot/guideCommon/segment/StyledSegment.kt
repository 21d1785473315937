package pl.norririo.treespot.guideCommon.segment

import pl.norririo.treespot.coretreespotbridge.map.MapSegment

// A segment of a trip on its way to the map, for the app's StyledSegmentDecorator to style
class StyledSegment(val segment: MapSegment)

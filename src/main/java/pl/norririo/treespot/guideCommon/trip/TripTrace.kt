package pl.norririo.treespot.guideCommon.trip

import pl.norririo.treespot.guideCommon.segment.SegmentWithAttribute

// The segments of a trip (table trip_segment).
data class TripTrace(val segments: List<SegmentWithAttribute>)

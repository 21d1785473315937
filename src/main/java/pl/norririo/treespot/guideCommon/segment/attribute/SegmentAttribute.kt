package pl.norririo.treespot.guideCommon.segment.attribute

// A segment's place in a trip (a row of table trip_segment): its order, whether it is walked backwards and
// whether it is on the trip's main path (else a side path).
data class SegmentAttribute(val sequence: Int, val isReversed: Boolean, val inMainPathOrRoute: Boolean) {
    companion object {
        fun createEmpty(sequence: Int) = SegmentAttribute(sequence, isReversed = false, inMainPathOrRoute = true)
    }
}

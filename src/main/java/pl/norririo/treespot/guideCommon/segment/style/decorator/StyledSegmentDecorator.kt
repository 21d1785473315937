package pl.norririo.treespot.guideCommon.segment.style.decorator

import pl.norririo.treespot.guideCommon.segment.StyledSegment
import pl.norririo.treespot.guideCommon.trip.Trip

// The app's hook to style a trip's segments on the map
interface StyledSegmentDecorator {
    suspend fun decorate(styledSegment: StyledSegment, trip: Trip)
}

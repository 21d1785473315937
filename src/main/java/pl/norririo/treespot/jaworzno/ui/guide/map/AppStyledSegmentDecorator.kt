/*
 * Provides a StyledSegmentDecorator whose suspending decorate call returns without changing the
 * given styled segment or trip.
 */
package pl.norririo.treespot.jaworzno.ui.guide.map

import pl.norririo.treespot.guideCommon.segment.StyledSegment
import pl.norririo.treespot.guideCommon.segment.style.decorator.StyledSegmentDecorator
import pl.norririo.treespot.guideCommon.trip.Trip

class AppStyledSegmentDecorator : StyledSegmentDecorator {
    override suspend fun decorate(styledSegment: StyledSegment, trip: Trip) {
    }
}

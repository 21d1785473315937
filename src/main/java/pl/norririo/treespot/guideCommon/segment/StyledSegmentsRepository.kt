package pl.norririo.treespot.guideCommon.segment

import pl.norririo.treespot.guideCommon.modifier.ItemModifier

// The segments of the trips the modifiers select, each once, styled by the app's StyledSegmentDecorator
interface StyledSegmentsRepository {
    suspend fun get(modifiers: List<ItemModifier>): StyledSegments
}

class StyledSegments(val collection: List<StylableSegment>)

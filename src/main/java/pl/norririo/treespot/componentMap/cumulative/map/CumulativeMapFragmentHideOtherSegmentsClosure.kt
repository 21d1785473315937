/*
 * Limits a router's visible segments to the given list. Every segment is hidden first, then each
 * listed one is unhidden through the segment map.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import kotlin.Unit
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.Router

internal class CumulativeMapFragmentHideOtherSegmentsClosure(private val segments: List<MapSegment>) :
    (Router) -> Unit {
    override fun invoke(router: Router) {
        val segmentMap = router.getSegmentMap()
        router.getAllSegments().forEach { it.hidden = true }
        segments.forEach {
            // Ids missing from the segment map are skipped by the safe call.
            segmentMap[it.getId()]?.hidden = false
        }
    }
}

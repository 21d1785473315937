package pl.norririo.treespot.guideCommon.cumulativeMap

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.guideCommon.segment.StylableSegment

// Where the map's camera goes after a load, null: stays
interface CumulativeMapAnimator {
    fun onSegmentsLoaded(segments: List<StylableSegment>): CameraPositionUpdate?
    fun onPoisLoaded(pois: List<LatLngAlt>): CameraPositionUpdate?
}

// Frames the first non-empty load of what the policy looks at (ToAll: what has been loaded so far); later loads keep the camera
class DefaultCumulativeMapAnimator(private val policy: CumulativeMapAnimatePolicy) : CumulativeMapAnimator {

    private var segmentPoints: List<LatLngAlt>? = null
    private var poiPoints: List<LatLngAlt>? = null

    override fun onSegmentsLoaded(segments: List<StylableSegment>): CameraPositionUpdate? {
        if (segmentPoints != null || policy is CumulativeMapAnimatePolicy.ToPois || segments.isEmpty()) return null
        segmentPoints = segments.flatMap { it.points }
        return update()
    }

    override fun onPoisLoaded(pois: List<LatLngAlt>): CameraPositionUpdate? {
        if (poiPoints != null || policy is CumulativeMapAnimatePolicy.ToRouteNetwork || pois.isEmpty()) return null
        poiPoints = pois
        return update()
    }

    private fun update() = policy.cameraUpdateOn(segmentPoints.orEmpty() + poiPoints.orEmpty())
}

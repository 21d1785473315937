package pl.norririo.treespot.guideCommon.trip

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.treespot.guideCommon.segment.SegmentWithAttribute

// The segments of a trip (table trip_segment).
data class TripTrace(val segments: List<SegmentWithAttribute>) {

    // Along the main path from start to end (null without one), announcing the crossroads where segments meet
    // The engine follows the trace alone, so durations and surfaces never narrow its search
    fun loadNavigation(
        navigationType: NavigationType,
        ignoreDurationAndSurfaceInNavigationSearch: Boolean = false
    ): Navigation? = navigation(mainPath(), navigationType)

    // From end to start
    fun loadReversedNavigation(navigationType: NavigationType): Navigation? =
        navigation(mainPath().reversed().map { it.reversed() }, navigationType)

    /**
     * Only main-path segments, in sequence order, with reversed ones flipped so all run the same
     * way. Empty ones are dropped so first() below never fails.
     */
    private fun mainPath(): List<List<LatLngAlt>> = segments.filter { it.attribute.inMainPathOrRoute }
        .sortedBy { it.attribute.sequence }
        .map { if (it.attribute.isReversed) it.points.reversed() else it.points }
        .filter { it.isNotEmpty() }

    private fun navigation(path: List<List<LatLngAlt>>, type: NavigationType): Navigation? {
        // Fewer than two points cannot be navigated, so null.
        val points = path.flatten().takeIf { it.size > 1 } ?: return null
        // Every segment after the first starts at a crossroad: three segments give two Cross
        // landmarks and one Finish at the last point.
        val landmarks = path.drop(1).map { Landmark.Cross(it.first()) } + Landmark.Finish(points.last())
        return Navigation(points, landmarks, NavigationConfiguration(type))
    }
}

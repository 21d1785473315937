/*
 * Bundles what the map needs for one route: summary data, segments, places, how its detail can be
 * opened, and optional navigation. The companion factory builds it from a TripDetail. The derived
 * properties are getters without backing fields, so they filter, sort and copy again on every
 * read.
 */
package pl.norririo.treespot.componentMap.mapRoute

import kotlin.time.Duration
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationEngine.navigation.NavigationMessage
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.coretreespotbridge.map.MapPoint
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.segment.SegmentWithAttribute
import pl.norririo.treespot.guideCommon.trip.TripDetail

data class MapRoute(
    val name: String,
    val photo: Photo,
    val duration: Duration,
    val length: Distance,
    val segments: List<SegmentWithAttribute>,
    val pois: List<Place>,
    val mapRouteDetailConnection: MapRouteDetailConnection,
    val navigation: Navigation?,
    val navigationMessage: NavigationMessage?,
){
    /**
     * Keeps only segments flagged inMainPathOrRoute, ordered by sequence; for example, kept
     * sequences 3 and 1 plus one off-path segment yield two segments in order 1, 3.
     */
    val segmentsFromMainPath get() = segments.filter { it.attribute.inMainPathOrRoute }.sortedBy { it.attribute.sequence }

    /**
     * Concatenates the points of the main-path segments in sequence order; a segment flagged
     * isReversed with points A, B, C contributes C, B, A.
     */
    val pointsForChart get() = buildList<MapPoint> {
        segmentsFromMainPath.forEach { segmentWithAttribute ->
            with(segmentWithAttribute.segment.points){
                if (segmentWithAttribute.attribute.isReversed) addAll(this.reversed())
                else addAll(this)
            }
        }
    }

    companion object {
        /**
         * Uses the category photo at SMALL size and loads foot navigation without ignoring
         * duration and surface; navigationMessage always starts null.
         */
        fun from(
            tripDetail: TripDetail,
            mapRouteDetailConnection: MapRouteDetailConnection
        ) = MapRoute(
            name = tripDetail.name,
            photo = tripDetail.trip.getCategoryPhoto(ImageSize.SMALL),
            duration = tripDetail.trip.duration,
            length = tripDetail.trip.distance,
            segments = tripDetail.tripTrace.segments,
            pois = tripDetail.places,
            mapRouteDetailConnection = mapRouteDetailConnection,
            navigation = tripDetail.tripTrace.loadNavigation(
                navigationType = NavigationTypes.foot,
                ignoreDurationAndSurfaceInNavigationSearch = false
            ),
            navigationMessage = null
        )
    }
}

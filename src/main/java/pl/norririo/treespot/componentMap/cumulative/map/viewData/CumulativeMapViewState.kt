/*
 * Holds the immutable state of the cumulative map, which CumulativeMapViewResult cases replace
 * through copy.
 */
package pl.norririo.treespot.componentMap.cumulative.map.viewData

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.commonMap.poi.Poi
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.guideCommon.segment.StylableSegment

/**
 * Defaults describe an empty map, and a null field means that value is not set.
 */
data class CumulativeMapViewState(
    val pois: List<Poi> = emptyList(),
    val eventPois: List<Poi> = emptyList(),
    val segments: List<StylableSegment> = emptyList(),
    val selectedTrip: MapRoute? = null,
    val navigationStartPoint: LatLngAlt? = null,
    val navigationEndPoint: LatLngAlt? = null
)

package pl.norririo.treespot.guideCommon.cumulativeMap

import kotlinx.serialization.Serializable

// How the map's camera frames what was loaded: padding in pixels, zoom for a single point.
@Serializable
sealed class CumulativeMapAnimatePolicy {

    // The loaded points
    @Serializable
    data class ToPois(val padding: Int, val zoom: Double, val includeMyLocation: Boolean) : CumulativeMapAnimatePolicy()

    // The loaded points and segments
    @Serializable
    data class ToAll(val padding: Int, val zoom: Double, val includeMyLocation: Boolean) : CumulativeMapAnimatePolicy()

    // The loaded segments
    @Serializable
    data class ToRouteNetwork(val padding: Int, val includeMyLocation: Boolean) : CumulativeMapAnimatePolicy()
}

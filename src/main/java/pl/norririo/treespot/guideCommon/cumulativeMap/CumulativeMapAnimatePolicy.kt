package pl.norririo.treespot.guideCommon.cumulativeMap

import kotlinx.serialization.Serializable
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.coretreespotbridge.map.MapSegment

// How the map's camera frames what was loaded: padding in pixels, zoom for a single point.
@Serializable
sealed class CumulativeMapAnimatePolicy {
    abstract val padding: Int
    abstract val includeMyLocation: Boolean
    open val zoom: Double? get() = null

    // The loaded points
    @Serializable
    data class ToPois(override val padding: Int, override val zoom: Double, override val includeMyLocation: Boolean) : CumulativeMapAnimatePolicy()

    // The loaded points and segments
    @Serializable
    data class ToAll(override val padding: Int, override val zoom: Double, override val includeMyLocation: Boolean) : CumulativeMapAnimatePolicy()

    // The loaded segments
    @Serializable
    data class ToRouteNetwork(override val padding: Int, override val includeMyLocation: Boolean) : CumulativeMapAnimatePolicy()

    // On the segments' points (and the user's last known location when included); no move without any
    fun createCameraUpdate(segments: List<MapSegment>): CameraPositionUpdate =
        cameraUpdateOn(segments.flatMap { it.points }) ?: CameraPositionUpdate.WithAttributes()

    // On the points (and the user's last known location when included), null without any
    internal fun cameraUpdateOn(points: List<LatLngAlt>): CameraPositionUpdate? {
        val location = (lastCachedLocation as? LocationState.Success)?.takeIf { includeMyLocation }?.location?.toLatLngAlt()
        val all = points + listOfNotNull(location)
        return when (all.size) {
            0 -> null
            1 -> CameraPositionUpdate.ToPointZoom(all.single(), zoom)
            else -> CameraPositionUpdate.ToPointList(all, padding)
        }
    }
}

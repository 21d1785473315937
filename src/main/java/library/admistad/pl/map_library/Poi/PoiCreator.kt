/*
 * Places items on a map as markers of their own or as cluster markers, and regroups them whenever
 * the camera goes idle or a new item list is set. The map arrives through runOnMap, and every
 * listener is bound there. A render first groups the items by screen distance, using the current
 * projection. It then builds the icons on IO and swaps the markers on Main. Item markers are kept
 * across renders and are found again through their tag, while cluster markers are rebuilt on each
 * render.
 */
package library.admistad.pl.map_library.Poi

import android.content.Context
import android.graphics.Point
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import library.admistad.pl.map_library.Clustering.AbstractClusterInfoAdapter
import library.admistad.pl.map_library.Clustering.Cluster
import library.admistad.pl.map_library.Clustering.ClusterItem
import library.admistad.pl.map_library.Clustering.DefaultCachedIconGenerator
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.admistad.pl.map_library.Marker.MarkerOptionsCreator
import pl.norririo.coroutinedispatchers.DispatcherProvider

// Puts items on the map: each time the camera stops, items closer on the screen than a cluster's radius are grouped;
// a group of at least [minClusterSize] items is one cluster marker (a tap zooms in on it), other items have
// their own markers. A tap on an item's marker goes to [onClick] (true consumes it), else to [onPoiClickListener]
// and opens the item's info window ([infoWindowAdapter]), whose tap goes to [onInfoWindowClick].
// [poiFilter] picks the markers whose taps are handled as items.
class PoiCreator<T : ClusterItem>(
    mapView: ControlledMapView,
    context: Context,
    private val infoWindowAdapter: AbstractClusterInfoAdapter<T>,
    private val minClusterSize: Int,
    private val iconGenerator: DefaultCachedIconGenerator<T>,
    private val onClick: ((T) -> Boolean)? = null,
    private val onInfoWindowClick: ((T, Marker) -> Unit)? = null,
    private val clusterIconAction: ((Cluster<T>) -> Unit)? = null,
    private val onPoiClickListener: ((T, Marker) -> Unit)? = null,
    private val poiFilter: (Marker) -> Boolean = { true }
) {

    private lateinit var map: GoogleMap
    // Radius in pixels: 40 dp at a density of 2.75 gives 110 px.
    private val clusterRadius = CLUSTER_RADIUS_DP * context.resources.displayMetrics.density
    private val scope = CoroutineScope(DispatcherProvider.Main)
    // Each render cancels the one before it, so only the latest pass changes markers; a pass
    // cancelled during withContext has not yet touched any.
    private var rendering: Job? = null

    private var items = emptyList<T>()
    // Keyed by item equality, so an item that stays single keeps its marker and needs no new icon.
    private val itemMarkers = HashMap<T, Marker>()
    private val clusterMarkers = HashMap<Marker, Cluster<T>>()

    // Replacing it affects only markers added after the change.
    private var markerCreator: MarkerOptionsCreator = object : MarkerOptionsCreator {
        override fun create(latLng: LatLng, markerIcon: BitmapDescriptor, markerSnippet: String?, markerTitle: String?) =
            MarkerOptions().position(latLng).icon(markerIcon).snippet(markerSnippet).title(markerTitle)
    }

    init {
        mapView.runOnMap { map ->
            this.map = map
            map.setInfoWindowAdapter(infoWindowAdapter)
            map.setOnCameraIdleListener { render() }
            map.setOnMarkerClickListener(::onMarkerClick)
            map.setOnInfoWindowClickListener { marker -> itemOf(marker)?.let { onInfoWindowClick?.invoke(it, marker) } }
        }
    }

    // The map must already be set by runOnMap, because render reads its projection.
    fun setItems(items: List<T>) {
        this.items = items
        render()
    }

    fun setMarkerCreator(creator: MarkerOptionsCreator) {
        markerCreator = creator
    }

    private fun render() {
        val groups = group(items)
        rendering?.cancel()
        rendering = scope.launch {
            // With minClusterSize 3, groups of sizes 2 and 4 give 2 single markers and 1 cluster
            // placed at the mean latitude and longitude of its 4 items.
            val singles = groups.filter { it.size < minClusterSize }.flatten()
            val clusters = groups.filter { it.size >= minClusterSize }.map { group ->
                Cluster(LatLng(group.map { it.latitude }.average(), group.map { it.longitude }.average()), group)
            }
            val newSingles = singles.filter { it !in itemMarkers }
            // The first list holds the icons for newSingles and the second the cluster icons, each
            // in the same order as its list so the zips below pair them.
            val icons = withContext(DispatcherProvider.IO) {
                newSingles.map(iconGenerator::getItemIcon) to clusters.map { iconGenerator.getClusterIcon(it.items.size) }
            }
            (itemMarkers.keys - singles.toSet()).forEach { itemMarkers.remove(it)?.remove() }
            // The tag lets itemOf map a tapped marker back to its item; when addMarker returns
            // null, no entry is kept.
            newSingles.zip(icons.first).forEach { (item, icon) ->
                map.addMarker(markerCreator.create(LatLng(item.latitude, item.longitude), icon, item.snippet, item.title))
                    ?.let { itemMarkers[item] = it.apply { tag = item } }
            }
            clusterMarkers.keys.forEach(Marker::remove)
            clusterMarkers.clear()
            clusters.zip(icons.second).forEach { (cluster, icon) ->
                map.addMarker(MarkerOptions().position(cluster.position).icon(icon).anchor(0.5f, 0.5f))
                    ?.let { clusterMarkers[it] = cluster }
            }
        }
    }

    // Groups items by screen distance to the first item of each group.
    private fun group(items: List<T>): List<List<T>> {
        val projection = map.projection
        val groups = mutableListOf<Pair<Point, MutableList<T>>>()
        items.forEach { item ->
            val point = projection.toScreenLocation(LatLng(item.latitude, item.longitude))
            // Greedy: a group's centre stays at its first item's point. With 110 px and items at
            // 0, 100 and 200 px, the groups are {0, 100} and {200}.
            groups.firstOrNull { (centre, _) -> distance(centre, point) < clusterRadius }?.second?.add(item)
                ?: groups.add(point to mutableListOf(item))
        }
        return groups.map { it.second }
    }

    private fun distance(a: Point, b: Point) = Math.hypot((a.x - b.x).toDouble(), (a.y - b.y).toDouble())

    // Returning false lets the map run its default handling, which shows the info window.
    private fun onMarkerClick(marker: Marker): Boolean {
        clusterMarkers[marker]?.let { cluster ->
            clusterIconAction?.invoke(cluster)
            // Zooms in 2 levels on the cluster and keeps the current tilt and bearing.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder(map.cameraPosition).target(cluster.position).zoom(map.cameraPosition.zoom + 2).build()
            ))
            return true
        }
        // Markers with no item in the current list, and markers the filter rejects, fall through
        // to the default handling.
        val item = itemOf(marker)?.takeIf { poiFilter(marker) } ?: return false
        if (onClick?.invoke(item) == true) return true
        onPoiClickListener?.invoke(item, marker)
        return false
    }

    // Matches the tag by equality against the current items, so a marker whose item was dropped
    // yields null.
    private fun itemOf(marker: Marker) = marker.tag?.let { tag -> items.firstOrNull { it == tag } }

    private companion object {
        const val CLUSTER_RADIUS_DP = 40
    }
}

/*
 * Shows one LongClickCloud at the point the user long-presses on the map and keeps it pinned there
 * as the camera moves. A new long press replaces any earlier cloud, and hide() or choosing an end
 * point removes it. lastLongClickCloud and lastLongClickCloudPosition are always set and cleared
 * together, so the camera handler can assume the position is non-null while a cloud exists.
 * initialize must be called to register both map listeners.
 */
package pl.norririo.treespot.componentMap.cumulative.longClickCloud

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.Cloud.AbsCloudView
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt

class LongClickCloudManager(
    val mapView: ControlledMapView,
    onNavigationPointSelected: (LatLngAlt) -> Unit
) {

    private var lastLongClickCloud: AbsCloudView.Cloud<*>? = null
    private var lastLongClickCloudPosition: LatLng? = null

    private val cloud = LongClickCloud(
        mapView.cloudContainer,
        ::removeCloud,
        onNavigationPointSelected
    )


    private fun removeCloud() {
        lastLongClickCloud?.remove()
        lastLongClickCloud = null
        lastLongClickCloudPosition = null
    }

    private fun show(latLng: LatLng, map: GoogleMap) {
        removeCloud()
        lastLongClickCloudPosition = latLng
        cloud.setItems(listOf(LocationInfo(latLng.toLatLngAlt())))
        val point = map.projection?.toScreenLocation(latLng)
        // If the map has no projection yet, the cloud is placed at screen origin (0, 0) until the
        // next camera move repositions it.
        lastLongClickCloud = cloud.showView(point?.x ?: 0, point?.y ?: 0)
    }

    fun initialize() {
        // Keeps the open cloud anchored to the long-clicked point while the camera moves
        mapView.addOnMapCameraMoveAction { map ->
            lastLongClickCloud
                ?.takeIf { !it.isRemoved() }
                ?.let {
                    val point = map.projection
                        .toScreenLocation(lastLongClickCloudPosition!!)
                    it.updatePosition(point.x, point.y)
                }
            false
        }
        mapView.addOnMapLongClickAction { map, latLng ->
            this.show(latLng, map)
            true
        }
    }

    fun hide() {
        removeCloud()
    }

}

/*
 * Fixed defaults for offline map download: the area between two corner points and the zoom range
 * read by SettingsComponent.
 */
package pl.norririo.treespot.featureSettings.moduleConfiguration

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object SettingsSettings {
    val offlineMapsBounds: LatLngBounds = LatLngBounds(LatLng(50.13, 19.15), LatLng(50.27, 19.40))
    val minOfflineMapsZoom: Int = 7
    val maxOfflineMapsZoom: Int = 14

}

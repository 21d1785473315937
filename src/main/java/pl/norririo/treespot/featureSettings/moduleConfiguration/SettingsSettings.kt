package pl.norririo.treespot.featureSettings.moduleConfiguration

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object SettingsSettings {
    val offlineMapsBounds: LatLngBounds = LatLngBounds(LatLng(50.0116, 19.8564), LatLng(50.1046, 20.0828))
    val minOfflineMapsZoom: Int = 7
    val maxOfflineMapsZoom: Int = 14

}

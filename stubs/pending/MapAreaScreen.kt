// TEMPORARY: stands in for the first-commit src/main/java/pl/norririo/treespot/featureSettings/map_area/MapAreaScreen.kt,
// which names MapAreaActivity, itself needing the map library's CutterFragment (the map issue), so that SettingsFragment
// compiles now. Only what it calls: start the map area screen, by name, with the zooms. Delete this file when the map
// issue puts featureSettings/map_area in the pom.
package pl.norririo.treespot.featureSettings.map_area

import android.content.Intent
import androidx.fragment.app.FragmentActivity

class MapAreaScreen(private val minZoom: Int, private val maxZoom: Int) {
    fun start(fragmentActivity: FragmentActivity) {
        fragmentActivity.startActivity(
            Intent().setClassName(fragmentActivity, "pl.norririo.treespot.featureSettings.map_area.MapAreaActivity")
                .putExtra("mapZoomsMin", minZoom)
                .putExtra("mapZoomsMax", maxZoom)
        )
    }
}

/*
 * Starts MapAreaActivity with the minimum and maximum zoom stored as Int extras under the
 * companion keys. The activity reads these keys back lazily, so both sides must use exactly these
 * keys.
 */
package pl.norririo.treespot.featureSettings.map_area

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class MapAreaScreen(private val minZoom: Int, private val maxZoom: Int) {
    companion object {
        val minZoomKey = "mapZoomsMin"
        val maxZoomKey = "mapZoomsMax"
    }
    fun start(fragmentActivity: FragmentActivity) {
        fragmentActivity.startActivity(Intent(fragmentActivity, MapAreaActivity::class.java).putExtras(Bundle()
            .apply {
                putInt(minZoomKey, minZoom)
                putInt(maxZoomKey, maxZoom)
            }))
    }

}

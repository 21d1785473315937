/*
 * Lets the user frame a map area and queues a background download for it. The zoom range comes
 * from intent extras written by MapAreaScreen. A CutterFragment centred on the base camera
 * position from the settings reports the framed corners through the callback. Each report
 * recomputes the size estimate and rebinds the download button. Clicking download hands the
 * south-west and north-east bounds, tagged with the download-map task, to the
 * BackgroundTaskExecutor and closes the activity.
 */
package pl.norririo.treespot.featureSettings.map_area

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import library.admistad.pl.map_library.MapCutter.CutterFragment
import org.koin.android.ext.android.inject
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.map.MapAreaUtils
import pl.norririo.framework.core_treespot_framework.tasks.TreespotTaskConstants
import pl.norririo.library.view_utils_library.getAttrColorRes
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.featureSettings.R

class MapAreaActivity : AppCompatActivity(), CutterFragment.CallBack {

    /**
     * On first access this throws if the intent has no extras; a missing key gives 0, since
     * Bundle.getInt defaults to 0.
     */
    private val mapZoomsMin by lazy { intent.extras?.getInt(MapAreaScreen.minZoomKey)!! }
    private val mapZoomsMax by lazy { intent.extras?.getInt(MapAreaScreen.maxZoomKey)!! }
    internal val backgroundTaskExecutor by inject<BackgroundTaskExecutor>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_area)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and replacing it again would reset the map.
        if (savedInstanceState == null) {
            TreespotApplication.settings.baseCameraUpdateIngredients.let {
                CutterFragment.Builder(it.first.latitude, it.first.longitude)
                    .drawSquareOnMap(CutterFragment.Drawing.NONE)
                    .tintOnDrawable(getAttrColorRes(R.attr.colorError))
                    .mapZoom(10.0f)
                    .drawable(R.drawable.map_area_frame)
                    .build()
            }.apply {
                supportFragmentManager.beginTransaction().replace(R.id.map_frame, this).commit()
            }
        }
    }

    override fun onCoordinatesChanged(nw: LatLng, se: LatLng, ne: LatLng, sw: LatLng) {
        val estimateSize = MapAreaUtils.calculateSizeOfMap(mapZoomsMax, mapZoomsMin, sw, ne)
        // Above 2048 the estimate is divided by 1024 and labelled MB, so 3072 gives 3 in MB; up to
        // 2048 it is shown as kB.
        findViewById<TextView>(R.id.estimated_size).text = if (estimateSize > 2048) {
            "${estimateSize / 1024} MB"
        } else {
            "${estimateSize} kB"
        }
        // The click handler captures this call's sw and ne, so it is bound again on every
        // coordinate change to download the area currently framed.
        findViewById<View>(R.id.download).onClick {
            backgroundTaskExecutor.execute(Bundle().apply {
                putParcelable("offlineMapsBounds", LatLngBounds(sw, ne))
                putServiceTask(TreespotTaskConstants.DOWNLOAD_MAP_TASK)
            })
            finish()
        }
    }

    /**
     * The estimate depends only on the corners and the zoom range from the intent, so camera zoom
     * changes are ignored.
     */
    override fun onCameraZoomChanged(zoom: Float) {}
}

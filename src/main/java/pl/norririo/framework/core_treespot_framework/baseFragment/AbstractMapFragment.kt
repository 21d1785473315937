package pl.norririo.framework.core_treespot_framework.baseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.framework.core_treespot_framework.R
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

// A fragment showing a map: its view is [layoutId] holding [baseMapLayoutId], whose map view (id map_view) is
// handed to [prepareMap] once the view is created.
abstract class AbstractMapFragment : Fragment() {

    abstract val layoutId: Int

    abstract val baseMapLayoutId: Int

    lateinit var mapView: ControlledMapView
        private set

    // Opens the map's layer choice, where the map offers one
    open val layerPicker: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (inflater.inflate(layoutId, container, false) as ViewGroup).apply {
            inflater.inflate(baseMapLayoutId, this, true)
            mapView = findViewById(R.id.map_view)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView.runOnMap(::prepareMap)
    }

    // Opens the map at the app's base camera.
    open fun prepareMap(map: GoogleMap) {
        val (target, zoom) = TreespotApplication.latLngToZoom
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(target, zoom, 0f, 0f)))
    }
}

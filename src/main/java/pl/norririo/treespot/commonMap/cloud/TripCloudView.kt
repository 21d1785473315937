/*
 * Shows a map cloud that lists the trips found at a clicked point, one row per trip with its name.
 * A row selection is passed on through onTripClicked. bind either fills the items and opens the
 * cloud at the clicked point or, when given null, empties the items and removes the last cloud
 * from the map.
 */
package pl.norririo.treespot.commonMap.cloud

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import library.admistad.pl.map_library.Cloud.AbsCloudView
import library.admistad.pl.map_library.Cloud.BaseCloudView
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView

import pl.norririo.library.android_utils_library.location.toGoogleLatLng
import pl.norririo.treespot.commonMap.R
import pl.norririo.treespot.guideCommon.trip.ClickedTrips
import pl.norririo.treespot.guideCommon.trip.Trip

class TripCloudView(container: FrameLayout) : BaseCloudView<Trip>(container) {

    private val cloudViewId = "trip_cloud_view"

    /**
     * Never changed in this class, so getDuration returns 0.
     */
    private var duration: Long = 0

    /**
     * Receives the trip picked in the cloud; selections are ignored while this is null.
     */
    var onTripClicked: ((Trip) -> Unit)? = null

    init {
        setOnItemSelectedListener(object : AbsCloudView.OnItemSelectedListener<Trip> {
            override fun onItemSelected(cloud: AbsCloudView.Cloud<Trip>, item: Trip) {
                onTripClicked?.invoke(item)
            }
        })
    }

    override fun getDuration(): Long {
        return duration
    }

    override fun prepareView(item: Trip): View {
        // Each row is inflated without a parent and shows only the trip name.
        val view = inflater.inflate(R.layout.row_cloud_view, null)
        view.findViewById<TextView>(R.id.name).text = item.name
        return view
    }

    fun bind(clickedTrips: ClickedTrips?, mapView: ControlledMapView) {
        if (clickedTrips != null) {
            setItems(clickedTrips.trips)
            mapView.showCloud(clickedTrips.clickedPoint.toGoogleLatLng(), this)
        } else {
            setItems(listOf())
            mapView.removeLastCloud()
        }
    }

    fun removeCloud(mapView: ControlledMapView) {
        mapView.removeLastCloud()
    }

    /**
     * A fixed identifier shared by every instance of this view.
     */
    override fun getId(): String {
        return cloudViewId
    }
}

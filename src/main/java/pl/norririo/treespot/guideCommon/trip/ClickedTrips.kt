package pl.norririo.treespot.guideCommon.trip

import pl.norririo.library.latLngAlt.LatLngAlt

// The trips along the segments near a tapped point
class ClickedTrips(val trips: List<Trip>, val clickedPoint: LatLngAlt) {
    val noneClicked: Boolean
        get() = trips.isEmpty()
}

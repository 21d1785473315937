package pl.norririo.treespot.coretreespotbridge.map

import pl.norririo.library.latLngAlt.LatLngAlt

interface MapPoint : LatLngAlt {
    // Height above sea level; 0 when unknown
    val elevation: Double
        get() = altitude
}

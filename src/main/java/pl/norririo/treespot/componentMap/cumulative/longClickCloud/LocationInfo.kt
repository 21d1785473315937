/*
 * A map point shown in the long-click cloud; the manager never sets elevation, so it stays null.
 */
package pl.norririo.treespot.componentMap.cumulative.longClickCloud

import pl.norririo.library.latLngAlt.LatLngAlt

data class LocationInfo(
    val latLong: LatLngAlt,
    val elevation: Double? = null,
)

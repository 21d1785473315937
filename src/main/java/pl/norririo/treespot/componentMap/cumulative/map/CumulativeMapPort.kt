/*
 * Contract for map-level actions such as selection, setting a navigation end point, empty-area
 * clicks and opening filters. It also exposes a policy that callers can read.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import pl.norririo.framework.core.id.Id
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy

interface CumulativeMapPort {
    val policy: CumulativeMapPolicy
    fun selectPlace(placeId: Id)
    fun selectTrip(tripId: Id)
    fun deselectTrip()
    fun selectEndNavigationPoint(latLng: LatLngAlt)
    fun onEmptyPlaceInMapClicked()
    fun openTripFilter()
    fun openPoiFilter()
}

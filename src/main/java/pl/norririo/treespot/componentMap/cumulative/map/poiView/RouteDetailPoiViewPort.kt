/*
 * Receives place ids from the POI pager: select when a page is clicked, move when a page is
 * settled on.
 */
package pl.norririo.treespot.componentMap.cumulative.map.poiView

import pl.norririo.framework.core.id.Id

interface RouteDetailPoiViewPort {
    fun selectPlace(placeId: Id)
    fun moveToPlace(placeId: Id)
}

/*
 * Wraps a positionable item as a map cluster item and keeps an index alongside it. Coordinates and
 * title are read from the item on each access.
 */
package pl.norririo.treespot.guideModel.trip.detail.map

import library.admistad.pl.map_library.Clustering.ClusterItem
import pl.norririo.treespot.guideCommon.item.BasePositionableItem

class IndexedPoi(val index: Int, val item: BasePositionableItem) : ClusterItem {
    override val longitude: Double
        get() = item.position.longitude
    override val latitude: Double
        get() = item.position.latitude
    override val title: String?
        get() = item.name
    /**
     * These markers offer no snippet text.
     */
    override val snippet: String?
        get() = null
}

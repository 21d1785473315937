/*
 * Wraps a positionable guide item as a map cluster item, reading its coordinates and name on every
 * access; no point ever has a snippet.
 */
package pl.norririo.treespot.commonMap.poi

import library.admistad.pl.map_library.Clustering.ClusterItem
import pl.norririo.treespot.guideCommon.item.BasePositionableItem

class Poi(item: BasePositionableItem) : ClusterItem {

    val item = item

    override val longitude: Double get() {
        return item.position.longitude
    }

    override val latitude: Double get() {
        return item.position.latitude
    }

    override val title: String get() {
        return item.name
    }

    override val snippet: String? get() {
        return null
    }

}

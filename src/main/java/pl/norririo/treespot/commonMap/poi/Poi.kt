package pl.norririo.treespot.commonMap.poi

import library.admistad.pl.map_library.Clustering.ClusterItem
import pl.norririo.treespot.guideCommon.item.BasePositionableItem

class Poi(item: BasePositionableItem) : ClusterItem {

    val item = item

    override fun getLongitude(): Double {
        return item.position.longitude
    }

    override fun getLatitude(): Double {
        return item.position.latitude
    }

    override fun getTitle(): String {
        return item.name
    }

    override fun getSnippet(): String? {
        return null
    }

}

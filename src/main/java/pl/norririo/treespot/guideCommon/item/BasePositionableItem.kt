/*
 * Guide items that have a map position, such as events.
 */
package pl.norririo.treespot.guideCommon.item

import pl.norririo.library.latLngAlt.LatLngAlt

abstract class BasePositionableItem : BaseItem() {
    abstract val position: LatLngAlt
}

/*
 * Navigation callbacks for opening one event's detail or the event list.
 */
package pl.norririo.treespot.componentEvent.recommended

import pl.norririo.treespot.guideCommon.item.ItemId

interface RecommendedEventsPort {
    fun startEventDetail(itemId: ItemId)
    fun openEvents()
}

/*
 * Event detail side effects; its one case, OpenCumulativeMap, carries a CumulativeMapPolicy.
 */
package pl.norririo.treespot.componentEvent.detail.viewData

import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy

sealed class EventDetailViewEffect {
    class OpenCumulativeMap(val policy: CumulativeMapPolicy) : EventDetailViewEffect()
}

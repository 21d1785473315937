/*
 * The one effect of the place detail screen: opening the cumulative map with a given policy.
 */
package pl.norririo.treespot.guideModel.place.detail

import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy

sealed class PlaceDetailViewEffect {
    class OpenCumulativeMap(val policy: CumulativeMapPolicy) : PlaceDetailViewEffect()
}

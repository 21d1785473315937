/*
 * Adapts a LatLngAlt callback: each call casts the stored receiver to CumulativeMapFragment and
 * hands the point to setNavigationPoint.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import kotlin.Unit
import kotlin.jvm.functions.Function1
import pl.norririo.library.latLngAlt.LatLngAlt

internal class CumulativeMapFragmentLongClickCloudManagerClosure2x1(
    private val receiver: Any
) : Function1<LatLngAlt, Unit> {
    override fun invoke(p1: LatLngAlt) {
        (receiver as CumulativeMapFragment).setNavigationPoint(p1)
    }
}

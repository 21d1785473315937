/*
 * Sends each CumulativeMapViewEffect to resolveViewEffect, casting the untyped receiver to
 * CumulativeMapFragment. Any other receiver type throws ClassCastException on the first call.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import kotlin.Unit
import kotlin.jvm.functions.Function1
import pl.norririo.treespot.componentMap.cumulative.map.viewData.CumulativeMapViewEffect

internal class CumulativeMapFragmentSetupViewModelClosure2(
    private val receiver: Any
) : Function1<CumulativeMapViewEffect, Unit> {
    override fun invoke(p1: CumulativeMapViewEffect) {
        (receiver as CumulativeMapFragment).resolveViewEffect(p1)
    }
}

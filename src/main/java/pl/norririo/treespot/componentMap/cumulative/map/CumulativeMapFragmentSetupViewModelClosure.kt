/*
 * Sends each CumulativeMapViewState to renderViewState, casting the untyped receiver to
 * CumulativeMapFragment. Any other receiver type throws ClassCastException on the first call.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import kotlin.Unit
import kotlin.jvm.functions.Function1
import pl.norririo.treespot.componentMap.cumulative.map.viewData.CumulativeMapViewState

internal class CumulativeMapFragmentSetupViewModelClosure(
    private val receiver: Any
) : Function1<CumulativeMapViewState, Unit> {
    override fun invoke(p1: CumulativeMapViewState) {
        (receiver as CumulativeMapFragment).renderViewState(p1)
    }
}

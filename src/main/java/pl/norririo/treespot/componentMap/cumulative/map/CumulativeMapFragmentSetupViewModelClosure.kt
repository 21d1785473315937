package pl.norririo.treespot.componentMap.cumulative.map

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import pl.norririo.treespot.componentMap.cumulative.map.viewData.CumulativeMapViewState

internal class CumulativeMapFragmentSetupViewModelClosure(
    thisRef: Any
) : FunctionReferenceImpl(1, thisRef, CumulativeMapFragment::class.java, "renderViewState", "renderViewState(Lpl/norririo/treespot/componentMap/cumulative/map/viewData/CumulativeMapViewState;)V", 0),
    Function1<CumulativeMapViewState, Unit> {
    override fun invoke(p1: CumulativeMapViewState) {
        (receiver as CumulativeMapFragment).renderViewState(p1)
    }
}

package pl.norririo.treespot.componentMap.cumulative.map

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import pl.norririo.treespot.componentMap.cumulative.map.viewData.CumulativeMapViewEffect

internal class CumulativeMapFragmentSetupViewModelClosure2(
    thisRef: Any
) : FunctionReferenceImpl(1, thisRef, CumulativeMapFragment::class.java, "resolveViewEffect", "resolveViewEffect(Lpl/norririo/treespot/componentMap/cumulative/map/viewData/CumulativeMapViewEffect;)V", 0),
    Function1<CumulativeMapViewEffect, Unit> {
    override fun invoke(p1: CumulativeMapViewEffect) {
        (receiver as CumulativeMapFragment).resolveViewEffect(p1)
    }
}

package pl.norririo.treespot.componentMap.cumulative.map

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import pl.norririo.library.latLngAlt.LatLngAlt

internal class CumulativeMapFragmentLongClickCloudManagerClosure2x1(
    thisRef: Any
) : FunctionReferenceImpl(1, thisRef, CumulativeMapFragment::class.java, "setNavigationPoint", "setNavigationPoint(Lpl/norririo/library/latLngAlt/LatLngAlt;)V", 0),
    Function1<LatLngAlt, Unit> {
    override fun invoke(p1: LatLngAlt) {
        (receiver as CumulativeMapFragment).setNavigationPoint(p1)
    }
}

package pl.norririo.treespot.componentMap.cumulative.map

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import pl.norririo.treespot.guideCommon.trip.Trip

internal class CumulativeMapFragmentCreateCloudViewClosure1x1(
    thisRef: Any
) : FunctionReferenceImpl(1, thisRef, CumulativeMapFragment::class.java, "onTripSelected", "onTripSelected(Lpl/norririo/treespot/guideCommon/trip/Trip;)V", 0),
    Function1<Trip, Unit> {
    override fun invoke(p1: Trip) {
        (receiver as CumulativeMapFragment).onTripSelected(p1)
    }
}

/*
 * Adapts a Trip callback to the fragment: each call casts the stored receiver to
 * CumulativeMapFragment and passes the trip to onTripSelected.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import kotlin.Unit
import kotlin.jvm.functions.Function1
import pl.norririo.treespot.guideCommon.trip.Trip

internal class CumulativeMapFragmentCreateCloudViewClosure1x1(
    private val receiver: Any
) : Function1<Trip, Unit> {
    override fun invoke(p1: Trip) {
        (receiver as CumulativeMapFragment).onTripSelected(p1)
    }
}

/*
 * Marker predicate that returns true for every marker, whatever its state.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import com.google.android.gms.maps.model.Marker

internal object CumulativeMapFragmentCreatePoiCreatorClosure3 : (Marker) -> Boolean {
    override fun invoke(p1: Marker): Boolean {
        return true
    }
}

/*
 * Marker predicate that returns true for every marker, so none is filtered out.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail.map

import com.google.android.gms.maps.model.Marker

internal object AcceptAllPois: (Marker) -> Boolean {

    override fun invoke(marker: Marker): Boolean = true

}

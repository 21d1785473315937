/*
 * Map click handler that offers each click to the navigation view model first. The fragment
 * handles the click with the map and router only when onMapClicked returns false.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import pl.norririo.treespot.coretreespotbridge.router.Router

internal class HandleMapClick(
    private val fragment: CumulativeMapFragment,
    private val router: Router
) : (GoogleMap, LatLng) -> Boolean {
    override fun invoke(googleMap: GoogleMap, latLng: LatLng): Boolean {
        if (fragment.navigationViewModel.onMapClicked(latLng).not()) fragment.onMapClicked(latLng, googleMap, router)
        // This is returned no matter which side handled the click.
        return false
    }
}

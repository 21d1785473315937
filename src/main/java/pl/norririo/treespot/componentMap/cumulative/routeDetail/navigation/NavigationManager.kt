/*
 * Feeds fast location updates into a navigation engine and hands each resulting message to a
 * listener. startNavigation launches a location-observing job in the supplied scope and replaces
 * any earlier job. stopNavigation cancels the job and clears the last result. isNavigating depends
 * on both: a job must exist, and the last result must be present and not Finished.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationEngine.navigation.NavigationMessage
import pl.norririo.library.navigationEngine.state.NavigationResult
import pl.norririo.treespot.commonModel.LocationRequests
import pl.norririo.treespot.componentMap.cumulative.routeDetail.MapRouteViewResult

internal class NavigationManager(private val coroutineScope: CoroutineScope) {

    private var locationJob: Job? = null

    private var lastState: NavigationResult? = null

    fun startNavigation(
        navigation: Navigation,
        listener: (NavigationMessage) -> Unit
    ) {
        // Cancelling first ensures only one location stream drives navigation at a time.
        locationJob?.cancel()
        val locationRequest = LocationRequests.fastLocationRequest
        locationJob = coroutineScope.observeLocation(
            locationRequest,
            CoroutinePermissions.instance
        ) { location ->
            location.toLatLngAlt()?.let { latLongAlt ->
                val message = navigation.updateLocation(latLongAlt)
                // The listener receives the message before lastState is updated, so isNavigating
                // called from inside the listener still sees the previous result.
                listener(message)
                lastState = message.result
            }
        }
    }

    fun isNavigating(): Boolean {
        locationJob ?: return false
        // This returns false right after startNavigation until the first usable location yields a
        // result, and it returns false again once the engine reports Finished.
        return !(lastState == null || lastState == NavigationResult.Finished)
    }

    fun stopNavigation(): MapRouteViewResult.NewNavigationMessage {
        locationJob?.cancel()
        locationJob = null
        lastState = null
        // Returns a result carrying no message, for the caller to publish after stopping.
        return MapRouteViewResult.NewNavigationMessage(null)
    }
}

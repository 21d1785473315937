/*
 * Result of reading the location: either a location, or the reason there is none.
 */
package pl.norririo.library.coroutineLocation.state

import android.location.Location

sealed class LocationState {
    data class Success(val location: Location) : LocationState()
    object NoPermission : LocationState()
    object NoLocation : LocationState()
    object LocationDisabled : LocationState()
}

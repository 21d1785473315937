package pl.norririo.treespot.treespotCommon.location

import android.content.pm.PackageManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

// Reads the device's last location into the location cache that lists measure distances from.
object LocationCacheLoader {

    private val scope = MainScope()

    // Asks for the location permission when needed.
    fun loadIfNotCached() {
        if (getLastCachedLocation() !is LocationState.Success) {
            scope.launch { getLastLocation(CoroutinePermissions.instance) }
        }
    }

    // Reads the location only if the permission is already granted, never asking for it.
    fun loadWithoutPermission() {
        val withoutAsking = object : SuspendPermissions by CoroutinePermissions.instance {
            override suspend fun request(vararg permissions: String) =
                permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        }
        scope.launch { getLastLocation(withoutAsking) }
    }
}

/*
 * Loads places using a modifier built from the device's last known location, followed by the
 * model's default modifiers. The combined list is passed to loadWithModifiers.
 */
package pl.norririo.treespot.guideModel.place.list

import kotlinx.coroutines.CoroutineScope
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

internal class LoadAllPlacesNearestFirst(
    private val model: PlaceListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val location = getLastLocation(CoroutinePermissions.instance)

        // The location modifier, when available, goes before the default ones
        val locationFilters = listOfNotNull(
            ItemModifier.create(location)
        ) + model.defaultModifiers

        // If ItemModifier.create returns null, listOfNotNull drops it and only the default
        // modifiers are passed.
        model.loadWithModifiers(locationFilters)
    }
}

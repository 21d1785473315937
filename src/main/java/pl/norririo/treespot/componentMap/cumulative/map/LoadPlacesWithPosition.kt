/*
 * Suspend action that loads places through the view model's place loader, always appending
 * WithPosition to a new copy of the caller's modifiers.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import kotlinx.coroutines.CoroutineScope
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

internal class LoadPlacesWithPosition(
    private val model: CumulativeMapViewModel,
    private val modifiers: List<ItemModifier>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.placeLoader.loadPlaces(modifiers + ItemModifier.WithPosition)
    }
}

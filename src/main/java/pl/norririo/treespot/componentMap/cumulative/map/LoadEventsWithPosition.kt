/*
 * Suspend action that loads events through the view model's event loader, always appending
 * WithPosition to a new copy of the caller's modifiers.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import kotlinx.coroutines.CoroutineScope
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

internal class LoadEventsWithPosition(
    private val model: CumulativeMapViewModel,
    private val modifiers: List<ItemModifier>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.eventLoader.loadEvents(modifiers + ItemModifier.WithPosition)
    }
}

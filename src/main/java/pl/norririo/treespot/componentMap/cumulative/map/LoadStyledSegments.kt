/*
 * Suspend action that passes the given modifiers unchanged to the view model's styled-segment
 * loading, adding no WithPosition modifier, unlike the event and place actions.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import kotlinx.coroutines.CoroutineScope
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

internal class LoadStyledSegments(
    private val model: CumulativeMapViewModel,
    private val modifiers: List<ItemModifier>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.loadStyledSegments(modifiers)
    }
}

/*
 * Loads places limited to one category. The model's default modifiers are followed by a
 * CategoryIds modifier holding only categoryId, and the combined list goes to loadWithModifiers.
 */
package pl.norririo.treespot.guideModel.place.list

import kotlinx.coroutines.CoroutineScope
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

internal class LoadPlacesOfCategory(
    private val model: PlaceListViewModel,
    private val categoryId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val defaultModifiers = model.defaultModifiers
        val modifiers = defaultModifiers + ItemModifier.CategoryIds(listOf(categoryId))

        model.loadWithModifiers(modifiers)
    }
}

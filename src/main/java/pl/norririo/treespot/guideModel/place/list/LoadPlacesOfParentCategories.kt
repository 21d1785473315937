/*
 * Loads places in the child categories of the given parent categories. Each parent is looked up in
 * the model's category repository, and one combined CategoryIds modifier is added after the
 * defaults.
 */
package pl.norririo.treespot.guideModel.place.list

import kotlinx.coroutines.CoroutineScope
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

internal class LoadPlacesOfParentCategories(
    private val categoryIds: List<Int>,
    private val model: PlaceListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each parent category is replaced by the ids of its children
        val childrenCategoryIds =
            categoryIds.map { model.categoryRepository.getParentCategoryById(it) }.map { it.children.map { it.id } }.flatten()
        // For parent ids [1, 2] whose children are [3, 4] and [5], the modifier holds [3, 4, 5].
        // The parent ids themselves are not included.
        val modifiers = model.defaultModifiers + ItemModifier.CategoryIds(childrenCategoryIds)

        model.loadWithModifiers(modifiers)
    }
}

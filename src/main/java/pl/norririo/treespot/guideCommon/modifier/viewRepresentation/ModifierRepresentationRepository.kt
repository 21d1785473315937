package pl.norririo.treespot.guideCommon.modifier.viewRepresentation

import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

// The controls of the filter screen for items of a type, set as [selected] says.
interface ModifierRepresentationRepository {
    suspend fun getRepresentations(type: CategoryType, selected: List<ItemModifier>): List<ModifierViewRepresentation>
}

/*
 * Immutable holder of the shown modifier representations, which is empty by default.
 */
package pl.norririo.treespot.guideModel.modifier

import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation

data class ModifierViewState(
    val modifiers: List<ModifierViewRepresentation> = listOf()
)

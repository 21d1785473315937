/*
 * Results that each build the next ModifierViewState from the previous one. Loaded replaces the
 * whole list, while ResetToDefault keeps the list and asks each entry for its default form.
 */
package pl.norririo.treespot.guideModel.modifier

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation

sealed class ModifierViewResult : ViewResult<ModifierViewState> {

    class Loaded(val modifiers: List<ModifierViewRepresentation>) : ModifierViewResult() {
        override fun toViewState(lastState: ModifierViewState): ModifierViewState {
            return lastState.copy(
                modifiers = modifiers
            )
        }
    }

    class ResetToDefault(val defaultModifiers: List<ItemModifier>) : ModifierViewResult() {

        override fun toViewState(lastState: ModifierViewState): ModifierViewState {
            // Each representation receives the full defaultModifiers list. If the current list is
            // empty, it stays empty, so a reset before any Loaded result changes nothing.
            return lastState.copy(modifiers = lastState.modifiers.map { modifier -> modifier.getWithDefaultState(defaultModifiers) })
        }
    }

}

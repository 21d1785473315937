package pl.norririo.treespot.guideCommon.modifier

import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierRepresentationRepository
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation

// A filter screen: the controls for the items of [categoryType], set as the modifiers say.
abstract class ModifiersViewModel(
    private val modifierRepository: ModifierRepresentationRepository,
) : BaseCoroutineViewModel() {

    abstract val categoryType: CategoryType

    // The modifiers picked on the screen, kept while it is rebuilt
    var snapshot: List<ItemModifier> = emptyList()

    abstract fun onModifiersLoaded(representations: List<ModifierViewRepresentation>, modifiers: List<ItemModifier>)

    abstract fun clearModifiers(defaultModifiers: List<ItemModifier>)

    fun loadForModifiers(modifiers: List<ItemModifier>) {
        launch { onModifiersLoaded(modifierRepository.getRepresentations(categoryType, modifiers), modifiers) }
    }
}

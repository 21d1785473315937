/*
 * Keeps the modifier list for the PLACE category as a ModifierViewState. Incoming
 * ModifierViewResult values are pushed into mutableResultData. In init, scanMap is given an empty
 * starting state, that source and mapToViewState, so viewStateData is fed from each result
 * combined with the previous state. Loaded results arrive through postValue, while a reset is set
 * directly on the LiveData.
 */
package pl.norririo.treespot.guideModel.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.ModifiersViewModel
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierRepresentationRepository
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation
import pl.norririo.treespot.guideModel.modifier.ModifierViewResult
import pl.norririo.treespot.guideModel.modifier.ModifierViewState

class MapModifiersViewModel(
    modifierRepository: ModifierRepresentationRepository
) : ModifiersViewModel(modifierRepository) {

    private var mutableViewStateData = MediatorLiveData<ModifierViewState>()
    val viewStateData: LiveData<ModifierViewState> = mutableViewStateData

    private var mutableResultData = MutableLiveData<ModifierViewResult>()

    override val categoryType = CategoryType.PLACE

    init {
        // The initial ModifierViewState holds an empty list, so subscribers see no modifiers until
        // a Loaded result comes in.
        mutableViewStateData.scanMap(ModifierViewState(), mutableResultData, ::mapToViewState)
    }

    /**
     * Delegates to the result's own toViewState, so each ModifierViewResult subclass decides how
     * it changes the previous state.
     */
    internal fun mapToViewState(lastState: ModifierViewState, result: ModifierViewResult): ModifierViewState {
        return result.toViewState(lastState)
    }

    override fun onModifiersLoaded(
        representations: List<ModifierViewRepresentation>,
        modifiers: List<ItemModifier>
    ) {
        // postValue can be called from a background thread. The value reaches observers later on
        // the main thread, and if several values are posted before that, only the last one is
        // delivered.
        mutableResultData.postValue(ModifierViewResult.Loaded(representations))
    }

    override fun clearModifiers(defaultModifiers: List<ItemModifier>) {
        // Assigning value is synchronous and must happen on the main thread.
        mutableResultData.value = ModifierViewResult.ResetToDefault(defaultModifiers)
    }
}

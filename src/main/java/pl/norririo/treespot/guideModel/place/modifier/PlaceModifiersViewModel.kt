/*
 * Exposes place modifier state to the view: loaded representations and resets become
 * ModifierViewResult values on a private LiveData, and each one is combined with the previous
 * ModifierViewState to give the next value of viewStateData. The base ModifiersViewModel calls the
 * two overrides, and categoryType tells it to work with place modifiers.
 */
package pl.norririo.treespot.guideModel.place.modifier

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

internal class PlaceModifiersViewModel(
    modifierRepository: ModifierRepresentationRepository
) : ModifiersViewModel(modifierRepository) {

    override val categoryType: CategoryType
        get() = CategoryType.PLACE
    private val mutableViewStateData: MediatorLiveData<ModifierViewState> = MediatorLiveData()
    val viewStateData: LiveData<ModifierViewState> = mutableViewStateData
    private val mutableResultData: MutableLiveData<ModifierViewResult> = MutableLiveData()

    /**
     * Connects results to state before any result can be posted, with a default ModifierViewState
     * as the starting state.
     */
    init {
        mutableViewStateData.scanMap(ModifierViewState(), mutableResultData, ::mapToViewState)
    }

    private fun mapToViewState(
        lastState: ModifierViewState,
        result: ModifierViewResult
    ): ModifierViewState =
        result.toViewState(lastState)

    /**
     * Uses postValue, so it may be called off the main thread, but observers get the value later
     * on the main thread.
     */
    override fun onModifiersLoaded(
        representations: List<ModifierViewRepresentation>,
        modifiers: List<ItemModifier>
    ) =
        mutableResultData.postValue(ModifierViewResult.Loaded(representations))

    /**
     * Sets value directly, so it must be called on the main thread, and the reset reaches
     * observers at once.
     */
    override fun clearModifiers(defaultModifiers: List<ItemModifier>) {
        mutableResultData.value = ModifierViewResult.ResetToDefault(defaultModifiers)
    }


}

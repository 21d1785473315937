/*
 * Turns modifier load and reset events into view state for trip category modifiers. The base
 * ModifiersViewModel receives the representation repository and calls the overridden hooks. Each
 * hook publishes a ModifierViewResult into mutableResultData. In init, mutableViewStateData is
 * linked to that result source, and each result is folded into the previous state through
 * mapToViewState. Screens observe only the read-only viewStateData.
 */
package pl.norririo.treespot.guideModel.trip.modifier

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.ModifiersViewModel
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierRepresentationRepository
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation
import pl.norririo.treespot.guideModel.modifier.ModifierViewResult
import pl.norririo.treespot.guideModel.modifier.ModifierViewState

internal class TripModifiersViewModel(
    private val categoryRepository: CategoryRepository,
    modifierRepository: ModifierRepresentationRepository
) : ModifiersViewModel(modifierRepository) {

    /**
     * A mediator, so it can observe mutableResultData and derive state from it.
     */
    private var mutableViewStateData: MediatorLiveData<ModifierViewState> = MediatorLiveData()
    val viewStateData: LiveData<ModifierViewState> = mutableViewStateData
    private var mutableResultData: MutableLiveData<ModifierViewResult> = MutableLiveData()


    /**
     * Tells the shared base class which category these modifiers belong to.
     */
    override val categoryType = CategoryType.TRIP


    init {
        // Starts from an empty ModifierViewState and hands every result to mapToViewState together
        // with the last state.
        mutableViewStateData.scanMap(ModifierViewState(), mutableResultData, ::mapToViewState)
    }


    /**
     * Each result type decides how it changes the previous state.
     */
    private fun mapToViewState(
        lastState: ModifierViewState,
        result: ModifierViewResult
    ): ModifierViewState = result.toViewState(lastState)


    override fun onModifiersLoaded(
        representations: List<ModifierViewRepresentation>,
        modifiers: List<ItemModifier>
    ) {
        // postValue can be called off the main thread; the value reaches observers on the main
        // thread.
        mutableResultData.postValue(
            ModifierViewResult.Loaded(representations)
        )
    }


    override fun clearModifiers(defaultModifiers: List<ItemModifier>) {
        // Assigning value directly needs the main thread and notifies observers right away.
        mutableResultData.value = ModifierViewResult.ResetToDefault(
            defaultModifiers
        )
    }
}

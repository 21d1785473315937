/*
 * Keeps the favourite status of one item as LiveData and changes it through the repository.
 * Results from the repository's observed flow and from add and remove calls are posted to
 * resultData. viewStateData is built from those results by scanMap, starting from a default
 * FavouritesViewState, so start must run before the state reflects the stored value.
 */
package pl.norririo.treespot.componentFavourites.model.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

class FavouritesWidgetModel(
    private val favouritesRepository: FavouritesRepository,
    lifecycleOwner: LifecycleOwner,
) :
    BaseWidgetModel(lifecycleOwner) {

    private val functionBlock = LoggingFunctionBlock()

    private val mutableViewStateData = MediatorLiveData<FavouritesViewState>()
    val viewStateData: LiveData<FavouritesViewState> = mutableViewStateData
    private val resultData = MutableLiveData<FavouritesViewResult>()

    init {
        // Each posted result is paired with the previous state in mapResultToState, so the state
        // is derived from results and never set directly.
        mutableViewStateData.scanMap(FavouritesViewState(), resultData, ::mapResultToState)
    }

    private fun mapResultToState(
        lastState: FavouritesViewState,
        result: FavouritesViewResult,
    ): FavouritesViewState =
        result.toViewState(lastState)

    fun start(itemId: ItemId) {
        // Collection runs inside functionBlock under the "checkFavourites" key, so repeated start
        // calls go through that guard.
        functionBlock.executeOnce("checkFavourites") {
            launch {
                favouritesRepository.observe(itemId.rawValue).collect {
                    if (it) {
                        resultData.postValue(FavouritesViewResult.Added)
                    } else {
                        resultData.postValue(FavouritesViewResult.Removed)
                    }
                }
            }
        }
    }

    fun removeFromFavourites(itemId: ItemId) {
        launch {
            // Removed is posted only after remove returns, and the observed flow may then post
            // Removed again; postValue can merge posts made before the main thread handles them.
            favouritesRepository.remove(itemId.rawValue)
            resultData.postValue(FavouritesViewResult.Removed)
        }
    }

    fun addToFavourites(itemId: ItemId) {
        launch {
            favouritesRepository.add(itemId.rawValue)
            resultData.postValue(FavouritesViewResult.Added)
        }
    }
}

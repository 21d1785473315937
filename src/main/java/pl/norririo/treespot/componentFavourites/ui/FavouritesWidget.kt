/*
 * Connects a FavouritesView to a FavouritesWidgetModel for one item. It renders each non-null view
 * state and rebinds the button's click to add or remove, and it reports each click to the
 * FavouritesStateListener.
 */
package pl.norririo.treespot.componentFavourites.ui

import androidx.lifecycle.LifecycleOwner
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesStateListener
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesViewState
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesWidgetModel
import pl.norririo.treespot.guideCommon.item.ItemId

class FavouritesWidget(
    private val view: FavouritesView,
    private val favouritesWidgetModel: FavouritesWidgetModel,
    private val itemId: ItemId,
    private val favouritesStateListener: FavouritesStateListener,
) {

    fun startListening(lifecycleOwner: LifecycleOwner) {
        // The observer is attached before start, so the states that start produces are rendered.
        favouritesWidgetModel.viewStateData.observeSkipNull(lifecycleOwner) {
            renderViewState(it)
        }
        favouritesWidgetModel.start(itemId)
    }

    private fun renderViewState(favouritesViewState: FavouritesViewState) {
        if (favouritesViewState.isInFavourites) {
            view.renderInFavourites()
            // The click handler is replaced on every render, so a click does the opposite of the
            // last shown state. The listener is told right after the model call is launched,
            // before the repository finishes.
            view.onClick {
                favouritesWidgetModel.removeFromFavourites(itemId)
                favouritesStateListener.onRemoved(itemId)
            }
        } else {
            view.renderNotInFavourites()
            view.onClick {
                favouritesWidgetModel.addToFavourites(itemId)
                favouritesStateListener.onAdded(itemId)
            }
        }
    }
}

/*
 * Results that set a single item's favourite flag from its last state.
 */
package pl.norririo.treespot.componentFavourites.model.widget

import pl.norririo.library.mvvm.architecture.result.ViewResult

sealed class FavouritesViewResult : ViewResult<FavouritesViewState> {

    /**
     * The positional argument is isInFavourites. Added sets it to true and Removed sets it to
     * false.
     */
    object Added : FavouritesViewResult() {
        override fun toViewState(lastState: FavouritesViewState): FavouritesViewState {
            return lastState.copy(true)
        }
    }

    object Removed : FavouritesViewResult() {
        override fun toViewState(lastState: FavouritesViewState): FavouritesViewState {
            return lastState.copy(false)
        }
    }
}

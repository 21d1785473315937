/*
 * Legend button changes, each building the next toolbar state from the previous one. copy changes
 * only showLegendButton, so any other state fields carry over unchanged.
 */
package pl.norririo.treespot.componentMap.cumulative.toolbar.viewData

import pl.norririo.library.mvvm.architecture.result.ViewResult

sealed class CumulativeMapToolbarViewResult: ViewResult<CumulativeMapToolbarViewState>{
    object ShowLegendButton: CumulativeMapToolbarViewResult() {
        override fun toViewState(lastState: CumulativeMapToolbarViewState): CumulativeMapToolbarViewState {
            return lastState.copy(showLegendButton = true)
        }
    }
    object HideLegendButton: CumulativeMapToolbarViewResult() {
        override fun toViewState(lastState: CumulativeMapToolbarViewState): CumulativeMapToolbarViewState {
            return lastState.copy(showLegendButton = false)
        }
    }
}

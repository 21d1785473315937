/*
 * Toolbar state; the legend button stays hidden until a ShowLegendButton result is applied.
 */
package pl.norririo.treespot.componentMap.cumulative.toolbar.viewData

data class CumulativeMapToolbarViewState(
    val showLegendButton: Boolean = false
)

/*
 * One-shot commands that tell the view to show or hide the toolbar.
 */
package pl.norririo.treespot.componentMap.cumulative.toolbar.viewData

sealed class CumulativeMapToolbarViewEffect{
    object ShowToolbar: CumulativeMapToolbarViewEffect()
    object HideToolbar: CumulativeMapToolbarViewEffect()
}

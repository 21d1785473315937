/*
 * Records which navigation endpoint, start or end, is being picked, if any.
 */
package pl.norririo.treespot.componentMap.navigation

enum class SelectingNavigationPointState {
    START,
    END,
    NONE
}

package pl.norririo.treespot.componentMap.cumulative.toolbar

/**
 * Callback the host implements so the toolbar can ask it to open navigation.
 */
interface CumulativeMapToolbarPort {

    fun openNavigation()
}

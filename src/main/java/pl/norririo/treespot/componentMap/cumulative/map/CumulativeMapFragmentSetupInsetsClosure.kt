/*
 * Insets handler that ignores the insets it receives and does nothing.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import kotlin.Unit
import pl.norririo.library.view_utils_library.insets.Insets

internal object CumulativeMapFragmentSetupInsetsClosure : (Insets) -> Unit {
    override fun invoke(p1: Insets) = Unit
}

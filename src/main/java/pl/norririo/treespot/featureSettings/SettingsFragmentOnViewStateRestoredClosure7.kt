/*
 * Hands any View it receives to the fragment's navigateToAccessibilityStatement.
 */
package pl.norririo.treespot.featureSettings

import android.view.View

internal class SettingsFragmentOnViewStateRestoredClosure7(private val receiver: SettingsFragment) :
    Function1<View, Unit> {
    
    /**
     * It keeps no state.
     */
    override fun invoke(p1: View) {
        receiver.navigateToAccessibilityStatement(p1)
    }
}

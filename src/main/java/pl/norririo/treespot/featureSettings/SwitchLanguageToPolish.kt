/*
 * Sets the app language to Polish through LanguageManager, then has the fragment recreate itself.
 */
package pl.norririo.treespot.featureSettings

import android.view.View
import pl.norririo.framework.core_database.language.LanguageManager

internal class SwitchLanguageToPolish(
    private val languageManager: LanguageManager,
    private val fragment: SettingsFragment
) : (View) -> Unit {
    
    override fun invoke(view: View) {
        // The language is set before recreateFragment, and the View argument goes unused.
        languageManager.setLanguage(fragment.requireContext(), "pl")
        fragment.recreateFragment()
    }
}

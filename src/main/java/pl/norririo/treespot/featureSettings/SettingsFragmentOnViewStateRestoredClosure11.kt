package pl.norririo.treespot.featureSettings

import android.view.View
import pl.norririo.framework.core_database.language.LanguageManager

internal class SettingsFragmentOnViewStateRestoredClosure11(
    private val languageManager: LanguageManager,
    private val fragment: SettingsFragment
) : (View) -> Unit {
    
    override fun invoke(p1: View) {
        languageManager.setLanguage(fragment.requireContext(), "pl")
        fragment.recreateFragment()
    }
}

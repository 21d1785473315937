/*
 * Forwards every SettingsDatabaseViewEffect it receives to the wrapped SettingsFragment's
 * onNewSettingsDatabaseViewEffect, so the fragment's handler can be passed wherever a one-argument
 * callback is expected.
 */
package pl.norririo.treespot.featureSettings

import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsDatabaseViewEffect

internal class SettingsFragmentOnViewStateRestoredClosure2(private val receiver: SettingsFragment) :
    Function1<SettingsDatabaseViewEffect, Unit> {
    
    override fun invoke(p1: SettingsDatabaseViewEffect) {
        receiver.onNewSettingsDatabaseViewEffect(p1)
    }
}

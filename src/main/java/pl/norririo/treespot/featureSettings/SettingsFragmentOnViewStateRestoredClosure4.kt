/*
 * Passes each OfflineDataViewEffect to the fragment's onNewOfflineDataViewEffect, the same handler
 * that SettingsFragmentOnViewStateRestoredClosure3 targets, with no filtering or state.
 */
package pl.norririo.treespot.featureSettings

import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewEffect

internal class SettingsFragmentOnViewStateRestoredClosure4(private val receiver: SettingsFragment) :
    Function1<OfflineDataViewEffect, Unit> {
    
    override fun invoke(p1: OfflineDataViewEffect) {
        receiver.onNewOfflineDataViewEffect(p1)
    }
}

/*
 * Resolves SynchronizationPreferences from the Koin scope of the given ComponentCallbacks, and
 * passes on the stored qualifier and parameters.
 */
package pl.norririo.treespot.featureSettings

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences

class SettingsFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SynchronizationPreferences {
    
    /**
     * The lookup runs on each call, not at construction. Whether it returns the same instance
     * depends on how the type is declared in the Koin module.
     */
    override fun invoke(): SynchronizationPreferences =
        callbacks.getKoinScope().get<SynchronizationPreferences>(qualifier, parameters)
}

/*
 * Looks up a BackgroundTaskExecutor in the Koin scope of the held ComponentCallbacks, using the
 * optional qualifier and parameters.
 */
package pl.norririo.treespot.featureSettings

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor

class SettingsFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BackgroundTaskExecutor {
    
    /**
     * The lookup runs on each invoke and not when the object is built, so the scope must define
     * this type by then.
     */
    override fun invoke(): BackgroundTaskExecutor =
        callbacks.getKoinScope().get<BackgroundTaskExecutor>(qualifier, parameters)
}

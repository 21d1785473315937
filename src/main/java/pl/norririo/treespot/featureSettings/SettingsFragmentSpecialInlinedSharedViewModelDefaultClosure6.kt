/*
 * Fetches the OfflineMapViewModel through Koin under the owner returned by the owner function, and
 * also passes the qualifier and parameters.
 */
package pl.norririo.treespot.featureSettings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.treespot.featureSettings.viewModels.OfflineMapViewModel
import org.koin.androidx.viewmodel.ViewModelOwner

class SettingsFragmentSpecialInlinedSharedViewModelDefaultClosure6(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    
    /**
     * When the owner is the host activity, all fragments of that activity share the same instance.
     * The result comes back typed as ViewModel.
     */
    override fun invoke(): ViewModel = fragment.getSharedViewModel<OfflineMapViewModel>(
        qualifier = qualifier,
        owner = owner,
        parameters = parameters
    )
}

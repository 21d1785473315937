/*
 * Fetches a MapNavigationViewModel through Koin's getViewModel on each call, with the held
 * activity as lookup context.
 */
package pl.norririo.treespot.jaworzno.ui.guide.cumulative

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.norririo.treespot.componentMap.navigation.MapNavigationViewModel

/**
 * The constructor values are kept as given and forwarded unchanged, and the qualifier and
 * parameters supplier may be null.
 */
class CumulativeMapFeatureActivitySpecialInlinedViewModelDefaultClosure4(
    private val componentCallbacks: ComponentActivity,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
) : Function0<MapNavigationViewModel> {

    /**
     * Errors raised by the Koin lookup are not caught here and reach the caller.
     */
    override fun invoke(): MapNavigationViewModel {
        return componentCallbacks.getViewModel<MapNavigationViewModel>(
            qualifier,
            owner,
            parameters
        )
    }
}

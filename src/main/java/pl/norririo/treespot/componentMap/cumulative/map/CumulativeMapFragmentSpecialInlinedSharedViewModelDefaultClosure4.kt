/*
 * Resolves the CumulativeMapViewModel through Koin's getSharedViewModel on the stored fragment.
 * The qualifier, owner definition and parameters are passed through as given. Null qualifier and
 * parameters are allowed.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwnerDefinition
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CumulativeMapFragmentSpecialInlinedSharedViewModelDefaultClosure4(
    private val thisSharedViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val owner: ViewModelOwnerDefinition,
    private val parameters: ParametersDefinition?
) : Function0<CumulativeMapViewModel> {
    override fun invoke() = thisSharedViewModel.getSharedViewModel<CumulativeMapViewModel>(qualifier, owner, parameters)
}

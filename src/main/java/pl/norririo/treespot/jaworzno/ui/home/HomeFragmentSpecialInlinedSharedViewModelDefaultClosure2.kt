/*
 * Produces the HomeViewModel by calling Koin's getSharedViewModel on the fragment, forwarding the
 * held qualifier, owner supplier and optional parameters unchanged. The owner supplier decides
 * which store holds the instance.
 */
package pl.norririo.treespot.jaworzno.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel{
    override fun invoke(): ViewModel {
       return fragment.getSharedViewModel<HomeViewModel>(qualifier, owner, parameters)
    }
}

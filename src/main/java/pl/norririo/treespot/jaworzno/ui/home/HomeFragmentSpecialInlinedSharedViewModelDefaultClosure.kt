/*
 * Builds a ViewModelOwner from the fragment's host activity, passed as both arguments;
 * requireActivity throws if the fragment is not attached.
 */
package pl.norririo.treespot.jaworzno.ui.home

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class HomeFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) : () -> ViewModelOwner{
    override fun invoke(): ViewModelOwner {
       return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}

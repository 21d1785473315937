/*
 * Produces a ViewModelOwner whose two arguments are both the fragment's host activity.
 */
package pl.norririo.treespot.featureSettings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SettingsFragmentSpecialInlinedSharedViewModelDefaultClosure5(private val fragment: Fragment) :
    Function0<ViewModelOwner> {
    
    /**
     * requireActivity throws when the fragment is detached, so this must run only after it is
     * attached.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        fragment.requireActivity(),
        fragment.requireActivity()
    )
}

/*
 * Supplies a ViewModelOwner built from the fragment's host activity, which is used for both
 * arguments of ViewModelOwner.from.
 */
package pl.norririo.treespot.featureSettings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SettingsFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) : () -> ViewModelOwner {
    
    /**
     * requireActivity throws if the fragment is not attached, so invoke this only while the
     * fragment has an activity.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        fragment.requireActivity(),
        fragment.requireActivity()
    )
}

/*
 * Each call builds a ViewModelOwner from the fragment's host activity, so the view model is scoped
 * to that activity; requireActivity throws if the fragment is detached.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class MapRouteDetailFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}

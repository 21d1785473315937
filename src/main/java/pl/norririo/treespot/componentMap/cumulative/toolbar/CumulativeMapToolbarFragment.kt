/*
 * Shows the cumulative map's bottom app bar, whose visibility is driven by a ViewModel shared with
 * the activity. After the view state is restored, it wires the navigation button to open the
 * drawer menu and applies the stored visibility. It then subscribes to show and hide effects and
 * to state updates, and sizes the bar from window insets. The drawer menu and the port come from
 * the parent activity through ParentActivityDelegate.
 */
package pl.norririo.treespot.componentMap.cumulative.toolbar

import android.os.Bundle
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment

import com.google.android.material.bottomappbar.BottomAppBar

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.insets.activityInsets
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.cumulative.toolbar.viewData.CumulativeMapToolbarViewEffect
import pl.norririo.treespot.componentMap.cumulative.toolbar.viewData.CumulativeMapToolbarViewState

class CumulativeMapToolbarFragment : Fragment(R.layout.fragment_cumulative_toolbar) {

    private val port: CumulativeMapToolbarPort by ParentActivityDelegate()
    /**
     * Using the activity as both owner and state-registry owner makes this fragment share one
     * ViewModel instance with everything else scoped to that activity.
     */
    private val viewModel by sharedViewModel<CumulativeMapToolbarViewModel>(owner = {
        ViewModelOwner.from(requireActivity(), requireActivity())
    })
    private val drawerMenuView: DrawerMenuView by ParentActivityDelegate()

    /**
     * Setup runs once the view exists, so requireView is valid. Every observer is tied to
     * viewLifecycleOwner and stops when the view is destroyed.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupToolbar()
        setupViewModel()
        setupInsets()
    }

    private fun setupInsets() {
        // Side margins follow the left and right insets, and the bottom inset is added to the
        // height. For example, with a bottom inset of 48 the bar is dip(55) + 48 pixels tall.
        activityInsets.observeSkipNull(viewLifecycleOwner) {
            requireView().findViewById<BottomAppBar>(R.id.cumulative_map_bottom_bar).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                rightMargin = it.systemWindowInsetRight
                leftMargin = it.systemWindowInsetLeft
                height = dip(55) + it.systemWindowInsetBottom
            }
        }
    }

    private fun setupViewModel() {
        // Effects are consumed as one-shot events, while state observation ignores null values.
        viewModel.effectData.observeEvent(viewLifecycleOwner, ::resolveViewEffect)
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
    }

    private fun resolveViewEffect(viewEffect: CumulativeMapToolbarViewEffect) {
        when (viewEffect) {
            CumulativeMapToolbarViewEffect.ShowToolbar -> showBottomBar()
            CumulativeMapToolbarViewEffect.HideToolbar -> hideBottomBar()
        }
    }

    private fun setupToolbar() {
        requireView().findViewById<BottomAppBar>(R.id.cumulative_map_bottom_bar).setNavigationOnClickListener {
            drawerMenuView.openMenu()
        }
        // Applying the stored flag right away makes a recreated view match the ViewModel before
        // any new effect arrives.
        if (viewModel.isToolbarVisible) {
            showBottomBar()
        } else {
            hideBottomBar()
        }
    }

    /**
     * Posting defers performHide until the bar's message queue runs the block, after any pending
     * layout pass.
     */
    private fun hideBottomBar() = requireView().findViewById<BottomAppBar>(R.id.cumulative_map_bottom_bar).post {
        requireView().findViewById<BottomAppBar>(R.id.cumulative_map_bottom_bar)?.performHide()
    }

    private fun showBottomBar() = requireView().findViewById<BottomAppBar>(R.id.cumulative_map_bottom_bar).post {
        requireView().findViewById<BottomAppBar>(R.id.cumulative_map_bottom_bar)?.performShow()
    }

    private fun renderViewState(viewState: CumulativeMapToolbarViewState) {
    }
}

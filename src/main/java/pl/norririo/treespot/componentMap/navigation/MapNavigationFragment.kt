/*
 * Shows a navigation panel with start and end point search fields and feeds user input to a view
 * model shared with the activity. State snapshots from that view model fill the fields' results
 * and texts, enable or fade the start button, and switch between the panel and a select-point
 * hint. One-off effects go to the parent activity through a port. The swap button tells both the
 * port and the view model. Window insets become padding on the panel and on the fragment root.
 */
package pl.norririo.treespot.componentMap.navigation

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.evanesceView
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setBottomPadding
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.library.view_utils_library.insets.getActivityInsets
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.navigation.viewData.MapNavigationViewEffect
import pl.norririo.treespot.componentMap.navigation.viewData.MapNavigationViewState
import pl.norririo.treespot.featureSearch.views.SearchAutoCompletableTextView

class MapNavigationFragment : Fragment(R.layout.fragment_navigation_panel) {
    private val viewModel: MapNavigationViewModel by sharedViewModel()
    private val navigationPort: MapNavigationPort by ParentActivityDelegate()

    /**
     * The last rendered state, kept so each render can tell what changed; while it is null, any
     * non-null selection counts as changed.
     */
    var lastState: MapNavigationViewState? = null

    /**
     * Insets and observers are set up before the text field listeners and click handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        setupViewModel()
        setupTextField()
        setupClicks()
    }

    private fun setupClicks() {
        requireView().findViewById<TextView>(R.id.start_navigation).onClick {
            viewModel.startNavigation()
        }
        requireView().findViewById<ImageView>(R.id.navigation_panel_swap_button).onClick {
            // The port is told before the view model, so the activity swaps its points before new
            // state arrives.
            navigationPort.swapNavigationPoints()
            viewModel.swapPoints()
        }
    }

    private fun setupViewModel() {
        viewModel.stateData.observeSkipNull(
            viewLifecycleOwner
        ) {
            renderState(it)
        }
        // Effects come as one-shot events, so routes and toasts are not replayed when the view is
        // recreated.
        viewModel.effectData.observeEvent(viewLifecycleOwner, ::resolveViewEffect)
    }

    private fun renderState(state: MapNavigationViewState) {
        requireView().findViewById<SearchAutoCompletableTextView>(R.id.starting_point_text_field)
            .onNewResults(state.startPointResults)
        requireView().findViewById<SearchAutoCompletableTextView>(R.id.ending_point_text_field)
            .onNewResults(state.endPointResults)


        // The text is only reset when the selection itself changes, so state pushed while the user
        // types, such as new results, does not overwrite the field; setTextWithoutQuerying writes
        // the name without starting a new query.
        if (lastState?.selectedStartPoint != state.selectedStartPoint) {
            val text = state.selectedStartPoint?.name.orEmpty()
            requireView().findViewById<SearchAutoCompletableTextView>(R.id.starting_point_text_field)
                .setTextWithoutQuerying(text)
        }
        if (lastState?.selectedEndPoint != state.selectedEndPoint) {
            val text = state.selectedEndPoint?.name.orEmpty()
            requireView().findViewById<SearchAutoCompletableTextView>(R.id.ending_point_text_field)
                .setTextWithoutQuerying(text)
        }

        // Both points must be non-null with isCorrect true; for example, a correct start with no
        // end disables the button and fades it out.
        if (state.selectedStartPoint?.isCorrect == true && state.selectedEndPoint?.isCorrect == true) {
            requireView().findViewById<TextView>(R.id.start_navigation).showView()
            requireView().findViewById<TextView>(R.id.start_navigation).isClickable = true
        } else {
            requireView().findViewById<TextView>(R.id.start_navigation).isClickable = false
            requireView().findViewById<TextView>(R.id.start_navigation).evanesceView()
        }

        // The hint shows only when the state moves into a value other than NONE, and then just
        // once: going from NONE to any other value shows it, and a repeat of that value does
        // nothing. NONE hides it on every render.
        val showSelectingPoint =
            state.selectingNavigationPointState != SelectingNavigationPointState.NONE
        val selectingPointStateChanged =
            state.selectingNavigationPointState != lastState?.selectingNavigationPointState

        // This animates the visibility changes made below within the panel root.
        TransitionManager.beginDelayedTransition(
            requireView().findViewById<ConstraintLayout>(R.id.navigation_panel_root)
        )

        if (showSelectingPoint && selectingPointStateChanged) {
            showSelectingPoint()
        } else if (!showSelectingPoint) {
            hideSelectingPoint()
        }


        // Stored last, so every comparison above is made against the previous state.
        lastState = state
    }

    private fun hideSelectingPoint() {
        requireView().findViewById<ConstraintLayout>(R.id.navigation_panel_root).showView()
        requireView().findViewById<TextView>(R.id.navigation_panel_select_point_info).hideView()
    }

    private fun showSelectingPoint() {
        requireView().findViewById<ConstraintLayout>(R.id.navigation_panel_root).hideView()
        requireView().findViewById<TextView>(R.id.navigation_panel_select_point_info).showView()
    }

    /**
     * Every effect except CouldntFindRoute is passed to the activity port; a missing route only
     * shows a toast.
     */
    internal fun resolveViewEffect(viewEffect: MapNavigationViewEffect) = when (viewEffect) {
        is MapNavigationViewEffect.OnNavigationRouteCreated -> navigationPort.showMapRoute(
            viewEffect.mapRoute
        )
        is MapNavigationViewEffect.EndPositionSelected -> navigationPort.endNavigationPositionSelected(
            viewEffect.position
        )
        is MapNavigationViewEffect.StartPositionSelected -> navigationPort.startNavigationPositionSelected(
            viewEffect.position
        )
        MapNavigationViewEffect.StartPositionCleared -> navigationPort.startNavigationPositionCleared()
        MapNavigationViewEffect.EndPositionCleared -> navigationPort.endNavigationPositionCleared()
        MapNavigationViewEffect.CouldntFindRoute -> toast(R.string.navigation_panel_no_route)
    }

    /**
     * Each field sends typed text, clears and picked results to its own start or end handler in
     * the view model.
     */
    private fun setupTextField() {
        requireView().findViewById<SearchAutoCompletableTextView>(R.id.starting_point_text_field)
            .apply {
                onTextChangedListener = viewModel::queryForStartPoint
                onClearedListener = viewModel::clearStartSelection
                onResultSelected = viewModel::onStartPointResultSelected
            }

        requireView().findViewById<SearchAutoCompletableTextView>(R.id.ending_point_text_field)
            .apply {
                onTextChangedListener = viewModel::queryForEndPoint
                onResultSelected = viewModel::onEndPointResultSelected
                onClearedListener = viewModel::clearEndSelection
            }
    }

    /**
     * The panel root takes the left, top and right insets and gets zero bottom padding. The bottom
     * inset goes on the fragment root instead, so the whole panel sits above the system bar.
     */
    private fun setupInsets() {
        getActivityInsets().observeSkipNull(
            viewLifecycleOwner
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.navigation_panel_root)
                .apply { setPadding(it.systemWindowInsetLeft, it.systemWindowInsetTop, it.systemWindowInsetRight, 0) }

            requireView().findViewById<FrameLayout>(R.id.navigation_fragment_root).setBottomPadding(it.systemWindowInsetBottom)
        }
    }
}

/*
 * Shows the survey list and opens a detail screen for the tapped survey. Data comes from a
 * SurveyListViewModel held by the survey navigation graph. onViewCreated sets up the recycler with
 * SurveyViewHolderManager and a row click handler that builds a display URL. onViewStateRestored
 * then observes the view state, requests the list, wires the drawer button and pads the list for
 * window insets. Each state replaces the rows and shows or hides the empty-list message.
 */
package pl.norririo.treespot.jaworzno.ui.guide.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.putURL
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.setTopPadding
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideModel.survey.SurveyListViewModel
import pl.norririo.treespot.guideModel.survey.SurveyListViewState
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentSurveyListBinding

class SurveyListFragment : Fragment() {

    /**
     * The binding is inflated from the fragment's own layoutInflater, and onCreateView returns its
     * root.
     */
    private val viewBinding by lazyFragment { FragmentSurveyListBinding.inflate(layoutInflater) }

    // View model scoped to the survey navigation graph
    private val viewModel by createViewModelLazy(SurveyListViewModel::class, {
        // The store comes from the feature_survey graph's back-stack entry, so the view model
        // outlives this fragment and is shared by destinations in that graph. That graph must be
        // on the back stack or the lookup throws.
        findNavController().getViewModelStoreOwner(R.id.feature_survey).viewModelStore
    }, { KoinViewModelFactory(null, null) })

    /**
     * The superclass result is discarded, so the view is always the binding's root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState)
        .let { viewBinding.root }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.surveyListRecyclerView.initialize(
            SurveyViewHolderManager(),
            LinearLayoutManager(requireContext())
        )
        viewBinding.surveyListRecyclerView.onRowClickedListener {
            val language = LanguageManager.currentLocale.toString()
            // A trailing slash on the base URL is trimmed so the join has one slash. For example,
            // locale pl_PL and id 7 give <base>/pl_PL/poll/api/display?id=7.
            val url = "${TreespotApplication.baseUrl.trimEnd('/')}/$language/poll/api/display?id=${it.id}"
            findNavController().navigate(
                R.id.action_surveyListFragment_to_surveyDetailFragment,
                Bundle().putURL(url)
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Null states are skipped. The observer is tied to the view lifecycle, so it is attached
        // again each time the view is recreated.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner) { viewState ->
            renderViewState(viewState)
        }
        // This runs after the observer is attached, so the resulting state reaches
        // renderViewState. It repeats every time this callback runs.
        viewModel.loadSurveyList()
        prepareBottomAppBar()

        // Top padding is 8dp plus the system top inset. The insets are returned unconsumed.
        viewBinding.root.setOnApplyWindowInsetsListener { view, windowInsets ->
            viewBinding.surveyListRecyclerView.setTopPadding(dip(8) + windowInsets.systemWindowInsetTop)

            windowInsets
        }
    }

    private fun prepareBottomAppBar() {
        // If the host isn't a DrawerMenuView, the tap does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
    }

    private fun renderViewState(viewState: SurveyListViewState) {
        // The list is copied, so the recycler gets its own mutable list apart from the view state.
        val list = viewState.surveyList.toMutableList()
        viewBinding.surveyListRecyclerView.submitList(list)
        // Both branches are needed because the state can change between empty and non-empty.
        if (list.isEmpty()) {
            viewBinding.surveyListEmptyList.showView()
        } else {
            viewBinding.surveyListEmptyList.hideView()
        }
    }
}

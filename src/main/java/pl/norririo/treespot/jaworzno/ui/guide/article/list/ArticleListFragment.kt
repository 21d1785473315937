/*
 * Shows a searchable list of articles with an empty-list placeholder, and opens an article's
 * detail screen when a row is tapped. The view model is scoped to the articles navigation graph.
 * Once the view state is restored, the fragment observes that state, asks the view model to load
 * all articles and sends it search queries from the bottom app bar. Each state it emits replaces
 * the list and shows or hides the placeholder.
 */
package pl.norririo.treespot.jaworzno.ui.guide.article.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.setTopPadding
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.SearchViewFacade
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideModel.article.list.ArticleListViewModel
import pl.norririo.treespot.guideModel.article.list.ArticleListViewState
import pl.norririo.treespot.guideUi.article.list.ArticleViewHolderManager
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentArticleListBinding

class ArticleListFragment : Fragment() {

    private val viewBinding: FragmentArticleListBinding by lazyFragment { FragmentArticleListBinding.inflate(layoutInflater) }

    // Shared across the articles navigation graph.
    private val viewModel: ArticleListViewModel by createViewModelLazy(
        ArticleListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_articles).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.articleListRecyclerView.initialize(ArticleViewHolderManager(), LinearLayoutManager(requireContext()))
        // A tapped row's id is put in a bundle and passed to the article detail destination.
        viewBinding.articleListRecyclerView.onRowClickedListener {
            val bundle = Bundle().putItemId(it.id)
            findNavController().navigate(R.id.action_navArticleListFragment_to_navArticleDetailFeature, bundle)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so a recreated view registers a new one;
        // null states are skipped, so renderViewState never receives null.
        viewModel.stateData.observeSkipNull(viewLifecycleOwner) { renderViewState(it) }
        // This runs on every view-state restore, so articles load again whenever the view is
        // recreated.
        viewModel.loadAll()

        prepareBottomAppBar()

        // Top padding is 8 dp plus the system window top inset, which keeps the first row clear of
        // the status bar; the insets are returned unchanged.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.articleListRecyclerView.setTopPadding(dip(8) + insets.systemWindowInsetTop)
            insets
        }
    }

    private fun prepareBottomAppBar() {
        val searchMenuItem: MenuItem = viewBinding.bottomAppBar.menu.findItem(R.id.app_bar_search)
        // Each query typed in the search view goes to onQuery, and the filtered result comes back
        // through stateData.
        SearchViewFacade(searchMenuItem.actionView as SearchView) { viewModel.onQuery(it) }.prepareSearchView(-1, -1, -1)

        // The drawer opens only when the host context implements DrawerMenuView; otherwise the tap
        // does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
    }


    private fun renderViewState(viewState: ArticleListViewState) {
        val list = viewState.articles.toMutableList()
        viewBinding.articleListRecyclerView.submitList(list)
        // An empty article list shows the placeholder over the empty recycler view.
        if (list.isEmpty()) {
            viewBinding.articlesEmptyList.showView()
        } else {
            viewBinding.articlesEmptyList.hideView()
        }
    }
}

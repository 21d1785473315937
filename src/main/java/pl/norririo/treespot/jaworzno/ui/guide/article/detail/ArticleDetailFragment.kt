/*
 * Shows one guide article. It reads the item id from the arguments, asks the view model to load
 * that article, and turns each observed state into a progress bar, a title, a description and a
 * photo pager. The view model lives in the store of the feature_article_detail navigation graph
 * and is built by a Koin factory. Tapping a pager photo opens a gallery with descriptions, and an
 * insets listener moves the title as the app bar collapses.
 */
package pl.norririo.treespot.jaworzno.ui.guide.article.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.appbar.AppBarLayout
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.article.ArticleDetail
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewModel
import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewState
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentArticleDetailBinding
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

class ArticleDetailFragment : Fragment() {

    /**
     * Inflated on first access, which onCreateView triggers by returning its root.
     */
    private val viewBinding: FragmentArticleDetailBinding by lazyFragment {
        FragmentArticleDetailBinding.inflate(layoutInflater)
    }
    /**
     * Kept so that each insets pass can remove the listener it added before, leaving at most one
     * attached.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    private val viewModel: ArticleDetailViewModel by createViewModelLazy(
        ArticleDetailViewModel::class,
        ArticleDetailNavGraphStoreProvider(this, R.id.feature_article_detail),
        ArticleDetailNavGraphFactoryProvider(null, null)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val itemId = arguments?.getItemId()
        // Throws if the arguments are missing or hold no item id, so this screen must be opened
        // with one.
        setupViewModel(itemId!!)

        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }

        viewBinding.root.setOnApplyWindowInsetsListener { v, insets ->
            // Moves the title down by the top inset in proportion to how far the app bar is collapsed
            viewBinding.articleDetailAppBarLayout.removeOnOffsetChangedListener(offsetListener)
            viewBinding.articleDetailAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val offsetFactor = (verticalOffset.toDouble() / (appBarLayout.measuredHeight - viewBinding.name.measuredHeight)) * -1

                val nameLayoutParams = viewBinding.name.layoutParams as ViewGroup.MarginLayoutParams

                nameLayoutParams.topMargin = (insets.systemWindowInsetTop * offsetFactor).toInt()

                viewBinding.name.layoutParams = nameLayoutParams
            }.also { offsetListener = it })

            // The insets are returned unconsumed.
            insets
        }
    }

    private fun setupViewModel(itemId: ItemId) {
        viewModel.loadArticle(itemId)

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
    }

    internal fun renderViewState(viewState: ArticleDetailViewState) {
        val articleDetail = viewState.articleDetail

        // The checks run in order. Success applies only with a non-null article, then error, then
        // loading. A state with none of these set changes nothing on screen.
        when {
            viewState.showSuccess && articleDetail != null -> renderSuccess(articleDetail)
            viewState.showError -> renderError()
            viewState.showLoading -> renderLoading()
        }
    }

    private fun renderLoading() {
        viewBinding.progress.showView()
    }

    /**
     * An error only hides the progress bar; nothing else is shown.
     */
    private fun renderError() {
        viewBinding.progress.hideView()
    }

    private fun renderSuccess(articleDetail: ArticleDetail) {
        viewBinding.progress.hideView()
        viewBinding.name.text = articleDetail.name
        articleDetail.description.loadToTextView(viewBinding.description)

        renderMultimedia(articleDetail.multimedia)
    }

    private fun renderMultimedia(multimedia: List<ItemMultimedia>) {
        // Only ScaledPhoto.Image entries left after filterNoRole are kept, each mapped to its
        // medium-size photo with its description.
        multimedia.filterNoRole()
            .filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
            .map { it.getWithDescription(ImageSize.MEDIUM) }
            .let { photos -> renderImages(photos) }
    }

    private fun renderImages(images: List<PhotoWithDescription>) {
        // Every success render builds a new pager with the no_photo placeholder and scrolling
        // enabled.
        images.map { it.photo }.let { photos ->
            val pagerFragment = PagerBuilder()
                .setPlaceholder(R.drawable.no_photo)
                .setScrollable(true, 5_000)
                .build()

            pagerFragment.load(photos)

            // replace swaps out any earlier pager in the container, so repeated success states do
            // not stack pagers.
            childFragmentManager.beginTransaction().replace(viewBinding.articlePhotoPagerContainer.id, pagerFragment).commit()

            // Any tap opens the gallery with the whole list, not with the tapped photo alone.
            pagerFragment.setOnItemClick {
                startGallery(images)
            }
        }
    }

    private fun startGallery(images: List<PhotoWithDescription>) {
        GalleryScreen(images).show(requireContext())
    }
}

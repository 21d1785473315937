/*
 * Shows the categories of the type given in the fragment arguments as a hierarchy list, plus a
 * recommended-places widget. Taps go to the place list or to place detail through navigation
 * actions. The view model is kept in the ViewModelStore of the feature_categories navigation
 * graph, so it lasts as long as that graph is on the back stack. onViewCreated builds the list,
 * and onViewStateRestored then loads the model and attaches the widget. The widget calls back into
 * this fragment through RecommendedPlaceListPort.
 */
package pl.norririo.treespot.jaworzno.ui.guide.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.guide.extensions.putCategoryId
import pl.norririo.library.android_utils_library.fragment.FragmentExtractorArgumentDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.treespot.componentCategories.screen.CategoryListViewModel
import pl.norririo.treespot.componentCategories.viewHolder.noncheckable.CategoryHierarchyViewHolderManager
import pl.norririo.treespot.componentCategories.widgetPlaces.RecommendedPlaceListPort
import pl.norririo.treespot.componentCategories.widgetPlaces.WidgetPlaces
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.extensions.categoryType
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentCategoryListBinding

class CategoryListScreenFragment : Fragment(), RecommendedPlaceListPort {

    // --------------------------------------- VIEW BINDING --------------------------------------- //

    private val viewBinding by lazyFragment { FragmentCategoryListBinding.inflate(layoutInflater) }

    // ---------------------------------------- VIEW MODEL ---------------------------------------- //

    private val viewModel by createViewModelLazy(
        viewModelClass = CategoryListViewModel::class,
        storeProducer = { findNavController().getViewModelStoreOwner(R.id.feature_categories).viewModelStore },
        factoryProducer = { KoinViewModelFactory(null, null) }
    )

    // ---------------------------------------- ARGUMENTS ---------------------------------------- //

    private val categoryType: CategoryType by FragmentExtractorArgumentDelegate { it.categoryType }

    // --------------------------------------- LIFECYCLE --------------------------------------- //

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run after the view exists, because setupNormalList launches work on
        // viewLifecycleOwner.
        setupNormalList()
        // If the hosting context is not a DrawerMenuView, the navigation icon does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }

        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The root is pushed below the system bars, for example an inset of 63 px gives a
                // top margin of 63 px.
                topMargin = insets.systemWindowInsetTop
            }
            // The insets are returned unconsumed, so child views still receive them.
            return@setOnApplyWindowInsetsListener insets
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // This comes before the widget is built, so the widget reads a model that has already been
        // asked to load.
        viewModel.load()

        WidgetPlaces(
            view = requireView().findViewById(R.id.recommended_places),
            widgetPlacesModel = viewModel.widgetPlacesModel,
            recommendedPlacePort = this
        ).apply {
            // Listening is tied to the view lifecycle, so a widget created for an earlier view
            // stops when that view is destroyed.
            startListening(viewLifecycleOwner)
        }
    }

    private fun setupNormalList() {
        viewBinding.categoryListHierarchySingleNoncheckable.initialize(
            viewHolderManager = CategoryHierarchyViewHolderManager(layoutInflater)
        )

        // onViewStateRestored runs before onStart, so this block runs after viewModel.load() has
        // been called. It pauses below STARTED and is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewBinding.categoryListHierarchySingleNoncheckable.renderCategories(
                categories = viewModel.getSingleCategoryCategories(categoryType)
            )
        }
        // The clicked category's id is passed in a Bundle, so the place list opens filtered to
        // that category.
        viewBinding.categoryListHierarchySingleNoncheckable.addOnClickListener {
            Bundle().apply {
                putCategoryId(it.id)
            }.let {
                findNavController().navigate(R.id.action_navCategoryListFragment_to_placeListFragment, it)
            }
        }
    }

    // ------------------------------------- RECOMMENDED PLACES PORT ------------------------------------- //

    override fun navigateToPlaceDetail(placeId: ItemId) {
        // The widget calls this when a recommended place is picked, and the place id is sent as
        // the destination's argument.
        Bundle()
            .apply {
                putItemId(placeId)
            }
            .let {
                findNavController().navigate(R.id.action_navCategoryListFragment_to_placeDetailFragment, it)
            }
    }

    override fun openPlaces() {
        // No arguments are passed, so the place list opens without a category id.
        findNavController().navigate(R.id.action_navCategoryListFragment_to_placeListFragment)
    }
}

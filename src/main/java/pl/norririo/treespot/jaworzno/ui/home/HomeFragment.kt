/*
 * Builds the home screen: tappable cards and icons, intro animations, a panorama background and a
 * global search overlay, with every shortcut forwarded to the AppNavigation taken from the parent
 * activity. onViewCreated starts the animations, wires the click handlers and loads the panorama.
 * onViewStateRestored runs after it in the fragment lifecycle and adds the search wiring, the
 * back-press handling and the language button. Whether search is open is kept in the shared
 * HomeViewModel's searchStateData, which both the search icon and the back callback flip. onResume
 * sets the language flag from LanguageManager's current locale.
 */
package pl.norririo.treespot.jaworzno.ui.home

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.globalSearchUiLibrary.DefaultGlobalSearchView
import pl.norririo.library.horizontal_panorama_view.HorizontalPanoramaView
import pl.norririo.library.horizontal_panorama_view.PanoramaObserver
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.screenSearch.SearchResultScreen
import pl.norririo.treespot.guideCommon.search.result.SearchResultArticle
import pl.norririo.treespot.guideCommon.search.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.search.result.SearchResultTrip
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.ui.home.dialog.ContactDialog
import pl.norririo.treespot.jaworzno.ui.home.language.LanguageDialog
import pl.norririo.treespot.jaworzno.ui.home.shortcuts.ShortcutsPort
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

internal class HomeFragment : Fragment(R.layout.fragment_home_2_alt), ShortcutsPort {

    /**
     * A single dialog instance is created with the fragment and reused for every show call.
     */
    private val contactDialog = ContactDialog()

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    /**
     * Read through the provider on each access, so the fragment holds no AppNavigation of its own.
     */
    private val navigation: AppNavigation
        get() = appNavigationProvider
            .appNavigation

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        LocationCacheLoader.loadWithoutPermission()
        setupSearch()

        // The callback is bound to viewLifecycleOwner, so it is dropped when the view is
        // destroyed, and each new view registers its own callback here.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner
            ) {
                // While search is open, a back press only closes it by flipping the state and
                // hiding the search view; the screen is not left.
                if (viewModel.searchStateData.value == true) {
                    viewModel.changeSearchState()
                    requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).hideView()
                } else {
                    // The callback removes itself before calling onBackPressed; otherwise the
                    // dispatcher would hand the press back to this same callback again and again.
                    remove()
                    requireActivity()
                        .onBackPressed()
                }
            }


        // The language button lives inside the sg_top_bar view, so it is looked up through that
        // view.
        requireView()
            .findViewById<View>(R.id.sg_top_bar)
            .findViewById<ImageView>(R.id.home_language).onClick { openLanguageDialog() }
    }

    /**
     * Koin's sharedViewModel takes the instance from the activity's ViewModel store, so the search
     * state outlives this fragment's view.
     */
    internal val viewModel: HomeViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startBlinkScaleAnimation()
        addAnimationOperations()
        prepareOnClicks()


        // The observer gets the view lifecycle's events, so the panorama follows the view rather
        // than the fragment.
        viewLifecycleOwner.lifecycle.addObserver(PanoramaObserver(requireView().findViewById(R.id.panorama_view)))
        requireView().findViewById<HorizontalPanoramaView>(R.id.panorama_view).scrollingEnabled(true)
        // The image is centred only once it is ready; a failed load runs an empty handler and the
        // view is left as it is.
        requireView().findViewById<HorizontalPanoramaView>(R.id.panorama_view).load(R.drawable.intro_background_panorama, object : HorizontalPanoramaView.ImageListener {
            override fun onImageReady() {
                requireView().findViewById<HorizontalPanoramaView>(R.id.panorama_view).center()
            }

            override fun onImageFailed() {
            }

        })
    }

    /**
     * Each view is wired to exactly one action; most of them end in a navigation call through the
     * ShortcutsPort methods below.
     */
    private fun prepareOnClicks() {
        requireView().findViewById<ImageView>(R.id.home_settings).onClick { openSettings() }
        requireView().findViewById<CardView>(R.id.home_places).onClick { openPlaces() }
        requireView().findViewById<CardView>(R.id.home_trips).onClick { openTrips() }
        requireView().findViewById<CardView>(R.id.home_events).onClick { openEvents() }
        requireView().findViewById<CardView>(R.id.home_planner).onClick { openFavourites() }
        requireView().findViewById<CardView>(R.id.home_weather).onClick { openWeather() }
        requireView().findViewById<CardView>(R.id.home_public_transport).onClick { openPublicTransport() }
        requireView().findViewById<CardView>(R.id.home_recreation).onClick { openRecreation() }
        requireView().findViewById<ImageView>(R.id.home_contact).onClick { openContactDialog() }
        requireView().findViewById<ImageView>(R.id.home_about_app).onClick { openAboutApp() }
        requireView().findViewById<CardView>(R.id.home_survey).onClick { openSurvey() }
        requireView().findViewById<ImageView>(R.id.search_icon).onClick { openSearch() }



    }

    /**
     * The view's visibility and the ViewModel flag are toggled together; the flag flips on both
     * branches, so the two stay matched only if they start matched.
     */
    private fun openSearch() {
        if (requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).isVisible) {
            requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).hideView()
        } else {
            requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).showView()
        }
        viewModel.changeSearchState()
    }

    /**
     * Each startAnimation call gets its own Animation freshly loaded from the anim resources.
     */
    private fun startBlinkScaleAnimation() {
        with(requireView()) {
            findViewById<ImageView>(R.id.logo).startAnimation(AnimationUtils.loadAnimation(DatabaseInterferer.context, R.anim.blink_animation))
            findViewById<ImageView>(R.id.logo).startAnimation(AnimationUtils.loadAnimation(DatabaseInterferer.context, R.anim.scale_animation))
            findViewById<ImageView>(R.id.arrow).startAnimation(AnimationUtils.loadAnimation(DatabaseInterferer.context, R.anim.scale_animation))
            findViewById<TextView>(R.id.click_here_text).startAnimation(AnimationUtils.loadAnimation(DatabaseInterferer.context, R.anim.scale_animation))
        }

    }

    // Tapping the logo switches the root layout between its current constraints and those of fragment_home_2
    private fun addAnimationOperations() {
        // Captured by the click listener below; false means the original constraints are showing.
        var toggled = false
        val constraintSet1 = ConstraintSet()
        // Cloned before any tap, so constraintSet1 holds the layout as first inflated.
        constraintSet1.clone(requireView().findViewById<ConstraintLayout>(R.id.root))

        val constraintSet2 = ConstraintSet()
        // Constraints are read from the fragment_home_2 layout file; only views whose ids also
        // exist in the root are moved by applyTo.
        constraintSet2.clone(context, R.layout.fragment_home_2)



        requireView().findViewById<ImageView>(R.id.logo).setOnClickListener {
            // Below KITKAT (API 19) a tap on the logo does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The delayed transition must start before applyTo so that the constraint change
                // is animated instead of snapped. For example, the first tap applies
                // constraintSet2 and sets toggled to true, and the second tap returns to
                // constraintSet1.
                TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.root))
                val set = if (toggled) constraintSet1 else constraintSet2
                set.applyTo(requireView().findViewById(R.id.root))
                toggled = !toggled
            }
        }
    }

    private fun setupSearch() {
        // Collection runs in the view lifecycle's scope and stops when the view is destroyed; each
        // query from the search view goes to a SearchQueryCollector bound to this fragment.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search)
                .getQueryFlow()
                .collect(SearchQueryCollector(this@HomeFragment))
        }

        // The result is routed by its runtime type. A result of any other type, or a
        // SearchResultScreen case not listed in the when, leads to no navigation.
        requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).onResultSelected = {
            if (it is SearchResultPlace)
                navigation.openPlaceDetail(it.id)
            else if (it is SearchResultTrip)
                navigation.openTripDetail(it.id)
            else if (it is SearchResultScreen) {
                when (it) {
                    is SearchResultScreen.Settings -> navigation.openSettings()
                    is SearchResultScreen.Places -> navigation.openPlaces()
                    is SearchResultScreen.Trips -> navigation.openTrips()
                    is SearchResultScreen.Favourite -> navigation.openFavourites()
                }
            } else if (it is SearchResultArticle)
                navigation.openArticleDetail(it.id)
        }

        // Confirming a query only shows a toast with its text and does not navigate.
        requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search)
            .onQueryConfirmed = {
            toast("Query confirmed $it")
        }
    }

    private fun openContactDialog() {
        // The dialog is attached to the child fragment manager under the tag "TAG".
        contactDialog.show(childFragmentManager, "TAG")
    }

    /**
     * The ShortcutsPort overrides below each forward one call to navigation with no checks of
     * their own.
     */
    override fun openPlaces() {
        navigation.openPlaces()
    }

    override fun openTrips() {
        navigation.openTrips()
    }

    override fun openEvents() {
        navigation.openEvents()
    }

    override fun openFavourites() {
        navigation.openFavourites()
    }

    override fun openWeather() {
        navigation.openWeather()
    }

    override fun openPublicTransport() {
        navigation.openPublicTransport()
    }

    override fun openRecreation() {
        navigation.openRecreation()
    }

    override fun openSurvey() {
        navigation.openSurvey()
    }

    /**
     * The port's QR finder action maps to AppNavigation.openQr.
     */
    override fun openQrFinder() {
        navigation.openQr()
    }

    override fun openMap() {
        navigation.openMap()
    }

    override fun openSettings() {
        navigation.openSettings()
    }

    override fun openAboutApp() {
        navigation.openAboutApp()
    }

    private fun openLanguageDialog() {
        val dialog = LanguageDialog()
        dialog.show(childFragmentManager, LanguageDialog.TAG)
    }

    /**
     * Only the exact strings "en" and "pl" change the icon; any other locale string leaves the
     * current drawable in place.
     */
    private fun setLanguageFlag() {
        val currentLocale = LanguageManager.currentLocale.toString()

        when (currentLocale) {
            "en" -> setLanguageDrawable(R.drawable.flag_en)
            "pl" -> setLanguageDrawable(R.drawable.flag_pl)
        }
    }

    private fun setLanguageDrawable(drawableId: Int) {
        requireView().findViewById<View>(R.id.sg_top_bar).findViewById<ImageView>(R.id.home_language).setImageDrawable(resources.getDrawable(drawableId))

    }

    /**
     * The flag is refreshed on every resume, for example after coming back from another screen, so
     * it follows the current locale.
     */
    override fun onResume() {
        super.onResume()
        setLanguageFlag()
    }
}

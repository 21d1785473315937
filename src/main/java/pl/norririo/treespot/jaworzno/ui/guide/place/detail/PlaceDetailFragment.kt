/*
 * Shows one guide place in a collapsing header screen with its title, address, description,
 * related trips, events, photos and action shortcuts. onViewCreated first sets up the two
 * carousels, then reads the item id from the arguments, starts the load, and wires favourites, the
 * bottom bar and the inset handling. The view model pushes states through renderViewState and
 * one-off effects through resolveEffect. A success render rebuilds the shortcut row each time, but
 * replaces the photo pager only when the state asks for it. The lateinit itemId is set in
 * onViewCreated and read later by the map shortcut.
 */
package pl.norririo.treespot.jaworzno.ui.guide.place.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.appbar.AppBarLayout
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.componentEvent.recommended.ThumbnailEventViewHolderManager
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesStateListener
import pl.norririo.treespot.componentFavourites.ui.FavouritesSnackbar
import pl.norririo.treespot.componentFavourites.ui.FavouritesWidget
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideCommon.place.PlaceDetail
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewEffect
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewModel
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewState
import pl.norririo.treespot.guideUi.trip.recommended.ThumbnailTripViewHolderManager
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentPlaceDetailBinding
import pl.norririo.treespot.jaworzno.ui.home.shortcuts.Shortcut
import pl.norririo.treespot.jaworzno.ui.home.shortcuts.ShortcutView
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

class PlaceDetailFragment : Fragment() {

    /**
     * The binding is inflated with the fragment's own layoutInflater and not attached to the
     * container; onCreateView only returns its root.
     */
    private val viewBinding by lazyFragment { FragmentPlaceDetailBinding.inflate(layoutInflater) }
    /**
     * Holds the current offset listener so that the insets callback can remove it before adding a
     * new one. Without this, each insets dispatch would stack another listener on the app bar.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException,
     * and the map shortcut's click lambda reads it.
     */
    private lateinit var itemId: ItemId

    private val appNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()
    /**
     * A getter, so every call goes back through the parent activity delegate instead of caching
     * the navigation object.
     */
    private val navigation: AppNavigation get() = appNavigationProvider.appNavigation

    /**
     * Created lazily on first access. The store and the factory come from the two providers, and
     * the store provider is given R.id.feature_place_detail.
     */
    private val viewModel: PlaceDetailViewModel by createViewModelLazy(
        PlaceDetailViewModel::class,
        PlaceDetailNavGraphStoreProvider(this, R.id.feature_place_detail),
        PlaceDetailNavGraphFactoryProvider(null, null)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the view model is observed, so both carousels have their layout manager and
        // snap helper before any state submits lists to them.
        setupInitialViews()

        // A missing arguments bundle or a null id throws NullPointerException here. This must run
        // before setupViewModel and prepareFavourites, which both take the id.
        itemId = arguments?.getItemId()!!

        setupViewModel(itemId)

        prepareFavourites(itemId)

        prepareBottomAppBar()

        viewBinding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
            // Pushes the title below the status bar in proportion to how far the app bar is collapsed
            viewBinding.placeDetailAppBarLayout.removeOnOffsetChangedListener(offsetListener)
            viewBinding.placeDetailAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val factor = verticalOffset.toDouble() / (appBarLayout.measuredHeight - viewBinding.titleLayout.root.measuredHeight)
                viewBinding.titleLayout.root.layoutParams = (viewBinding.titleLayout.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Negating the factor makes the margin positive. With a top inset of 72, the
                    // margin goes from 0 when expanded to 36 halfway to 72 when fully collapsed.
                    topMargin = (windowInsets.systemWindowInsetTop * factor * -1).toInt()
                }
            }.also { offsetListener = it })
            // The insets are returned unconsumed, so they still reach the rest of the hierarchy.
            windowInsets
        }
    }

    private fun prepareBottomAppBar() {
        // A safe cast: if the host context is not a DrawerMenuView, the click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
    }

    private fun setupViewModel(itemId: ItemId) {
        // The load is requested before the observers attach, and its results arrive only through
        // stateData.
        viewModel.loadPlace(itemId)

        // Both observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed. Null states are skipped, and effects are observed as events.
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, RenderPlaceDetailViewState(this))
        viewModel.effectData.observeEvent(viewLifecycleOwner, ResolvePlaceDetailViewEffect(this))
    }

    /**
     * Called from ResolvePlaceDetailViewEffect. Opening the map uses the policy the view model
     * placed in the effect.
     */
    internal fun resolveEffect(effect: PlaceDetailViewEffect) {
        when (effect) {
            is PlaceDetailViewEffect.OpenCumulativeMap -> openCumulativeMap(effect.policy)
        }
    }

    private fun openCumulativeMap(policy: CumulativeMapPolicy) {
        navigation.openMap(policy)
    }

    /**
     * Reached only from the navigate shortcut, which exists only when a cached location was
     * available at render time.
     */
    private fun navigateByGoogleMaps(userPosition: LatLngAlt, destination: LatLngAlt) {
        requireContext().startGoogleMapNavigation(userPosition, destination)
    }

    private fun prepareFavourites(itemId: ItemId) {
        // The widget drives the favourites button from the view model's model for this id and
        // listens with the view lifecycle. Adding or removing shows a snackbar on the fragment's
        // view, and the added snackbar carries an action that opens favourites.
        FavouritesWidget(
            view = viewBinding.placeFavouritesButton,
            favouritesWidgetModel = viewModel.favouritesWidgetModel,
            itemId = itemId,
            favouritesStateListener = object : FavouritesStateListener {
                override fun onAdded(itemId: ItemId) {
                    FavouritesSnackbar(requireContext(), view).showAdded(
                        action = OpenFavouritesFromPlaceDetail(this@PlaceDetailFragment)
                    )
                }

                override fun onRemoved(itemId: ItemId) {
                    FavouritesSnackbar(requireContext(), view).showRemoved()
                }
            })
            .startListening(viewLifecycleOwner)
    }

    private fun setupInitialViews() {
        with(viewBinding) {
            relatedRoutes.initialize(
                ThumbnailTripViewHolderManager(),
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false),
                snapHelper = GravitySnapHelper(Gravity.START)
            )
            eventsInPlace.initialize(
                ThumbnailEventViewHolderManager(),
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false),
                snapHelper = GravitySnapHelper(Gravity.START)
            )
        }
    }

    /**
     * Success wins only when placeDetail is non-null; a success flag with a null place falls
     * through to the error check. If none of the flags is set, nothing is changed and the progress
     * view keeps its last visibility.
     */
    internal fun renderViewState(viewState: PlaceDetailViewState) {
        val place = viewState.placeDetail
        if (viewState.showSuccess && place != null) {
            renderSuccess(viewState, place)
        } else if (viewState.showError) {
            renderError()
        } else if (viewState.showLoading) {
            renderLoading()
        }
    }

    /**
     * Only the progress view is shown; content from an earlier render stays in place.
     */
    private fun renderLoading() {
        viewBinding.progress.showView()

    }

    /**
     * Only the progress view is hidden; no error message is rendered here.
     */
    private fun renderError() {
        viewBinding.progress.hideView()
    }

    private fun renderSuccess(viewState: PlaceDetailViewState, place: PlaceDetail) {

        viewBinding.progress.hideView()

        viewBinding.titleLayout.name.text = place.place.name

        // An empty address hides the line instead of leaving a blank row in the header.
        if (place.place.address.isNotEmpty()) {
            viewBinding.titleLayout.itemAddress.showView()
            viewBinding.titleLayout.itemAddress.text = place.place.address
        } else {
            viewBinding.titleLayout.itemAddress.hideView()
        }
        place.description.loadToWebView(
            webView = viewBinding.placeDescription,
            settings = ApplicationSettings.webViewSettings
        )

        // apply returns the list view, so the row click listener is set on it again on every
        // success render. Each submitList gets a new mutable copy.
        viewBinding.relatedRoutes.apply {
            setVisibilityBoolean(viewState.showRelatedTrips)
            submitList(place.relatedTrips.toMutableList())
        }.onRowClickedListener { trip ->
            appNavigationProvider.appNavigation.openTripDetail(trip.id)
        }

        viewBinding.eventsInPlace.apply {
            setVisibilityBoolean(viewState.showEventsInPlace)
            submitList(viewState.eventsInPlace.toMutableList())
        }.onRowClickedListener { event ->
            appNavigationProvider.appNavigation.openEventDetail(event.id)
        }

        // Each label follows the same flag as its list, so a hidden list never leaves an orphan
        // heading.
        viewBinding.relatedRoutesLabel.setVisibilityBoolean(viewState.showRelatedTrips)
        viewBinding.eventsInPlaceLabel.setVisibilityBoolean(viewState.showEventsInPlace)

        place.place.getCategoryPhoto(ImageSize.MEDIUM)
            .load(requireContext())
            .addPlaceholder(R.drawable.no_photo)
            .loadInto(viewBinding.titleLayout.categoryImage)

        // Re-rendering the photos replaces the pager fragment and restarts it, so this happens
        // only when the state flags new multimedia.
        if (viewState.reloadMultimedia) {
            renderMultimedia(place.multimedia)
        }

        renderActionButtons(place)

        viewBinding.titleLayout.locationInfo.setDistance(viewState.distanceFromUser)
    }

    private fun renderActionButtons(place: PlaceDetail) {
        // The row is cleared first because it is rebuilt on every success render; otherwise the
        // shortcuts would repeat.
        viewBinding.infoLayout.removeAllViews()
        // The map shortcut always comes first, followed by navigate, call, email and website as
        // their checks pass. Example: no cached location, no numbers and a valid email give map,
        // send.
        buildList {
            add(
                Shortcut(
                    R.string.map,
                    icon = Photo.Resource(R.drawable.ic_map),
                    onClick = { viewModel.navigateToCumulativeMap(itemId) }
                )
            )
            // The cached location is read at render time and captured in the click lambda. A later
            // click navigates from that position, not from a fresh fix.
            val lastCachedLocation = getLastCachedLocation()
            if (lastCachedLocation is LocationState.Success) {
                add(
                    Shortcut(
                        R.string.navigate_to_place,
                        icon = Photo.Resource(R.drawable.ic_navigate),
                        onClick = {
                            navigateByGoogleMaps(
                                userPosition = lastCachedLocation.location.toLatLngAlt(),
                                destination = place.position
                            )
                        }
                    )
                )
            }
            if (place.numbers.isNotEmpty()) {
                add(
                    Shortcut(
                        R.string.call,
                        icon = Photo.Resource(R.drawable.ic_call),
                        onClick = DialPlaceNumbers(place, this@PlaceDetailFragment)
                    )
                )
            }
            if (place.email.isValid()) {
                add(
                    Shortcut(
                        R.string.send,
                        icon = Photo.Resource(R.drawable.ic_mail),
                        onClick = WritePlaceEmail(place, this@PlaceDetailFragment)
                    )
                )
            }
            if (place.www.isValid()) {
                add(
                    Shortcut(
                        R.string.visit_the_website,
                        icon = Photo.Resource(R.drawable.ic_www),
                        onClick = OpenPlaceWebsite(place, this@PlaceDetailFragment)
                    )
                )
            }
        }.map { shortcutModel ->
            ShortcutView(requireContext(), shortcutModel)
        }.forEach { view ->
            viewBinding.infoLayout.addView(view)
        }
    }

    private fun renderMultimedia(multimedia: List<ItemMultimedia>) {
        // Only role-less items that are ScaledPhoto.Image are shown, at medium size; all other
        // multimedia is dropped.
        renderImages(images = multimedia
            .filterNoRole()
            .filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
            .map { it.getWithDescription(ImageSize.MEDIUM) }
        )
    }

    private fun renderImages(images: List<PhotoWithDescription>) {
        // The pager auto-scrolls with a delay of 5000, and shows the no_photo placeholder.
        val pager = PagerBuilder()
            .setPlaceholder(R.drawable.no_photo)
            .setScrollable(scrollable = true, delay = 5000)
            .setContentDescription(R.string.photographs)
            .build()
        // The pager gets only the photos; the descriptions are kept in images for the gallery.
        pager.load(images.map { it.photo })

        // replace swaps out any previous pager in the container instead of stacking another one.
        // The commit is not executed immediately.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.place_photo_pager_container, pager)
            .commit()

        // A click on any pager item opens the gallery with the full list of photos and their
        // descriptions.
        pager.setOnItemClick {
            startGallery(images = images)
        }
    }

    private fun startGallery(images: List<PhotoWithDescription>) {
        GalleryScreen(images = images).show(requireContext())
    }
}

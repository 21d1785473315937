/*
 * Shows one trip's detail screen: a bottom sheet with the trip content over a map, floating map
 * buttons, a favourites widget and a horizontal list of places on the trip. onViewCreated reads
 * the item id from the arguments, wires the sheet, observers and buttons, then asks
 * featureViewModel to load the trip. State from featureViewModel is drawn by renderViewState, and
 * one-off effects are handled by resolveViewEffect, which passes loaded data on to the content and
 * map view models. The three implemented ports turn navigation callbacks into view model calls.
 * Sheet position and full-screen mode are kept in step through onStateChanged and renderViewState.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.addCallback
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationViewLibrary.NavigationPort
import pl.norririo.library.navigationViewLibrary.NavigationViewModel
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.toast
import pl.norririo.library.view_utils_library.views.bottomSheet.collapseSheet
import pl.norririo.library.view_utils_library.views.bottomSheet.hideSheet
import pl.norririo.library.view_utils_library.views.bottomSheet.toCollapsedIfHidden
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesStateListener
import pl.norririo.treespot.componentFavourites.ui.FavouritesSnackbar
import pl.norririo.treespot.componentFavourites.ui.FavouritesWidget
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewEffect
import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewModel
import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewState
import pl.norririo.treespot.guideModel.trip.detail.content.TripContentViewModel
import pl.norririo.treespot.guideModel.trip.detail.content.TripDetailPort
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewModel
import pl.norririo.treespot.guideModel.trip.detail.navigation.NavigationFragmentStatePort
import pl.norririo.treespot.guideUi.place.onTrip.OnTripPlaceViewHolderManager
import pl.norririo.treespot.guideUi.trip.detail.BackgroundCreator
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentTripDetailBinding
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen

/**
 * Serves as the trip detail port plus the navigation and navigation-state ports, so those
 * callbacks reach this fragment directly.
 */
class TripDetailFeatureFragment : Fragment(),
    TripDetailPort,
    NavigationPort,
    NavigationFragmentStatePort {

    /**
     * Inflated from the fragment's own layoutInflater with no parent, not from the inflater and
     * container given to onCreateView.
     */
    private val viewBinding: FragmentTripDetailBinding by lazyFragment {
        FragmentTripDetailBinding.inflate(layoutInflater)
    }

    /**
     * Public and lateinit: reading it before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemId: ItemId

    /**
     * All five view models are requested with the same feature_trip_detail id.
     */
    private val contentViewModel by navGraphViewModel<TripContentViewModel>(
        R.id.feature_trip_detail
    )

    internal val featureViewModel by navGraphViewModel<TripDetailFeatureViewModel>(
        R.id.feature_trip_detail
    )

    private val tripMapViewModel by navGraphViewModel<TripMapViewModel>(
        R.id.feature_trip_detail
    )
    private val userLocationViewModel by navGraphViewModel<UserLocationViewModel>(
        R.id.feature_trip_detail
    )
    private val navigationViewModel by navGraphViewModel<NavigationViewModel>(
        R.id.feature_trip_detail
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super is ignored; the binding root is the only view this fragment returns.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    /**
     * A getter with no backing field, so BottomSheetBehavior.from runs on every access; it throws
     * if the sliding view has no bottom sheet behavior in its layout params.
     */
    private val sheetBehavior: BottomSheetBehavior<FrameLayout>
        get() = BottomSheetBehavior.from(viewBinding.sliding)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws NullPointerException when there are no arguments or getItemId returns null. It
        // must run first because prepareViewModel and prepareFavourites both read itemId.
        itemId = arguments?.getItemId()!!
        prepareSlidingView()
        prepareViewModel()
        prepareClickListeners()
        prepareUserLocationButton()
        prepareFavourites()
        prepareBottomAppBar()
        viewBinding.tripPoisRecyclerView.initialize(
            OnTripPlaceViewHolderManager(),
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        )
        viewBinding.tripPoisRecyclerView.onRowClickedListener {
            startPlaceDetail(it.id)
        }
        // Registered with viewLifecycleOwner, so the callback goes away with the view. While
        // navigating, back only stops navigation and is consumed. Otherwise the callback removes
        // itself before calling onBackPressed again; without remove() the same callback would
        // catch that press and never let it through.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (navigationViewModel.isNavigating()) {
                navigationViewModel.stop()
            } else {
                remove()
                requireActivity().onBackPressed()
            }
        }
        viewBinding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
            // Keep the content above the bottom app bar and the navigation panel below the status bar
            val bottomnavheight = viewBinding.bottomAppBar.measuredHeight

            viewBinding.contentLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.bottomMargin = bottomnavheight
            }

            viewBinding.navigationLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.topMargin = windowInsets.systemWindowInsetTop
            }

            // The insets are returned unchanged after the margins are set.
            windowInsets
        }
    }

    private fun prepareBottomAppBar() {
        // If the host context is not a DrawerMenuView, the cast yields null and the click does
        // nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
    }

    private fun prepareFavourites() {
        // Snackbars are built on each change; only the added snackbar offers an action, which
        // opens favourites from this fragment.
        val listener = object : FavouritesStateListener {
            override fun onAdded(itemId: ItemId) {
                FavouritesSnackbar(requireContext(), view).showAdded(
                    action = OpenFavouritesFromTripDetail(this@TripDetailFeatureFragment)
                )
            }

            override fun onRemoved(itemId: ItemId) {
                FavouritesSnackbar(requireContext(), view).showRemoved()
            }
        }
        with(viewBinding.tripFavouritesView) {
            // Qualified with the fragment label because inside with(...) an unqualified name is
            // looked up on the receiver view first.
            val itemId = this@TripDetailFeatureFragment.itemId
            FavouritesWidget(
                view = this,
                favouritesWidgetModel = featureViewModel.tripFavouritesWidgetModel,
                itemId = itemId,
                favouritesStateListener = listener,
            ).startListening(viewLifecycleOwner)
        }
    }

    private fun prepareUserLocationButton() {
        viewBinding.tripDetailLocationButton.onClick {
            userLocationViewModel.onUserLocationButtonClicked()
        }
        // Each emitted state sets both the button's icon state and its rotation.
        userLocationViewModel.stateData.observeSkipNull(viewLifecycleOwner) { state ->
            viewBinding.tripDetailLocationButton.setState(state.buttonStateUser)
            viewBinding.tripDetailLocationButton.rotation = state.rotation
        }
    }

    private fun prepareClickListeners() {
        viewBinding.tripDetailPoiButton.onClick {
            featureViewModel.onShowPoiClicked()
        }
        viewBinding.tripDetailPlacesCloseButton.onClick {
            featureViewModel.closePoiMenu()
        }
        viewBinding.tripDetailLayersButton.onClick {
            tripMapViewModel.openLayerDialog()
        }
    }

    /**
     * Both observers are attached before load(itemId) is called.
     */
    private fun prepareViewModel() {
        featureViewModel.viewEffectData.observeEvent(
            viewLifecycleOwner,
            ResolveTripDetailViewEffect(this)
        )
        featureViewModel.viewStateData.observeSkipNull(
            viewLifecycleOwner,
            RenderTripDetailViewState(this)
        )
        featureViewModel.load(itemId)
    }

    override fun startPlaceDetail(itemId: ItemId) {
        // Bundle().putItemId must return the bundle it fills, since its result is passed as the
        // navigation arguments.
        findNavController().navigate(
            R.id.action_navTripDetailFragment_to_place_detail_feature,
            Bundle().putItemId(itemId),
        )
    }

    /**
     * internal rather than private, so other classes in the module can call it. Every render also
     * replaces the full-screen button's click handler. In full screen the sheet is hidden and the
     * button switches to exit; otherwise a hidden sheet is collapsed and the button switches to
     * enter.
     */
    internal fun renderViewState(viewState: TripDetailFeatureViewState) {
        if (viewState.showFullScreen) {
            sheetBehavior.hideSheet()
            viewBinding.fullScreenButton.setImageResource(R.drawable.map_full_screen_false_icon)
            viewBinding.fullScreenButton.onClick(
                ExitTripMapFullScreen(viewBinding.fullScreenButton, this)
            )
        } else {
            sheetBehavior.toCollapsedIfHidden()
            viewBinding.fullScreenButton.setImageResource(R.drawable.map_full_screen_true_icon)
            viewBinding.fullScreenButton.onClick(
                EnterTripMapFullScreen(viewBinding.fullScreenButton, this)
            )
        }

        // Navigation wins over the state: with showPlacesButton true but navigation running, the
        // POI button stays hidden.
        viewBinding.tripDetailPoiButton.setVisibilityBoolean(viewState.showPlacesButton && !navigationViewModel.isNavigating())
        viewBinding.tripDetailLayersButton.setVisibilityBoolean(viewState.showLayersButton)

        viewBinding.tripDetailLocationButton.setVisibilityBoolean(viewState.showLocationButton)
        viewBinding.fullScreenButton.setVisibilityBoolean(viewState.showFullScreenButton)
        viewBinding.tripPoisRecyclerView.setVisibilityBoolean(viewState.showPlacesMenu)
        viewBinding.tripDetailPlacesCloseButton.setVisibilityBoolean(viewState.showPlacesMenu)
        // toMutableList hands the list a new copy of places on every render.
        viewBinding.tripPoisRecyclerView.submitList(viewState.places.toMutableList())
    }


    /**
     * The counterpart of renderViewState for events that happen once: loaded data, gallery,
     * location errors, external navigation and the start and stop of in-app navigation.
     */
    internal fun resolveViewEffect(effect: TripDetailFeatureViewEffect) {
        when (effect) {
            is TripDetailFeatureViewEffect.DetailLoaded -> onDetailLoaded(effect.tripDetail)
            is TripDetailFeatureViewEffect.OpenGallery -> GalleryScreen(effect.photos).show(
                requireContext()
            )

            is TripDetailFeatureViewEffect.NoLocationMessage -> showNoLocationMessage(effect.state)
            is TripDetailFeatureViewEffect.NavigateByGoogle -> navigateToStartByGoogle(
                effect.userPosition, effect.tripPosition
            )

            is TripDetailFeatureViewEffect.StartNavigation -> {
                // Lifts the map buttons 120dp while navigating; navigationFinished sets this
                // margin back to 0 and shows the POI button again.
                viewBinding.tripDetailButtonLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.bottomMargin = dip(120)
                }
                viewBinding.tripDetailPoiButton.hideView()
                // Sheet and favourites are hidden and the camera reset before navigationViewModel
                // starts the route.
                onNavigationStarted()
                navigationViewModel.start(effect.navigation)
            }

            TripDetailFeatureViewEffect.CannotNavigate -> {
                // Shows the favourites widget again; onNavigationStarted is where it gets hidden.
                viewBinding.tripFavouritesView.show()
                // With a safe call the argument is not evaluated when context is null, so
                // requireContext cannot throw here; the toast is just skipped.
                context?.toast(requireContext().getString(R.string.cannot_find_route))
            }

            TripDetailFeatureViewEffect.StopNavigation -> {
                viewBinding.tripFavouritesView.show()
                navigationViewModel.stop()
            }
        }
    }

    private fun onNavigationStarted() {
        sheetBehavior.hideSheet()
        viewBinding.tripFavouritesView.hide()
        tripMapViewModel.resetCamera()
    }

    private fun showNoLocationMessage(state: LocationState) {
        // NoLocation and LocationDisabled show the same message; any other state shows nothing.
        when (state) {
            LocationState.NoPermission -> toast(getString(R.string.location_permission_denied))
            LocationState.NoLocation -> toast(getString(R.string.location_disabled))
            LocationState.LocationDisabled -> toast(getString(R.string.location_disabled))
            else -> Unit
        }
    }

    /**
     * Splits one loaded detail between two view models: text, photos, places and favourite flag go
     * to content, and places plus trace segments go to the map with 20dp padding.
     */
    private fun onDetailLoaded(detail: TripDetail) {
        // Only the photo of each photo entry is passed on.
        val images = detail.photos.map { it.photo }
        contentViewModel.onContentLoaded(
            trip = detail.trip,
            description = detail.description,
            photos = images,
            places = detail.places,
            inFavourites = detail.isInFavourites
        )
        tripMapViewModel.onMapContentLoaded(
            places = detail.places,
            trace = detail.tripTrace.segments,
            defaultPadding = dip(20)
        )
    }

    private fun prepareSlidingView() {
        // A corner size of 0dp is given to BackgroundCreator.
        val corners = dip(0)
        val creator = BackgroundCreator(corners)
        BottomSheetBehavior.from(viewBinding.sliding).apply {
            // setBottomSheetCallback replaces any callbacks already on the behavior with this one,
            // which gets the sheet view, the background creator and a handler that calls back into
            // this fragment.
            setBottomSheetCallback(
                TripSlideCallback(
                    viewBinding.sliding,
                    creator,
                    OnTripSheetStateChanged(this@TripDetailFeatureFragment)
                )
            )
        }
    }

    /**
     * Only collapsed and hidden are reported, as full screen off and on. Expanded, dragging and
     * settling states leave full-screen mode unchanged. renderViewState moves the sheet the other
     * way, from showFullScreen.
     */
    internal fun onStateChanged(state: Int) {
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            featureViewModel.fullScreenStateChanged(false)
        } else if (state == BottomSheetBehavior.STATE_HIDDEN) {
            featureViewModel.fullScreenStateChanged(true)
        }
    }

    private fun navigateToStartByGoogle(userLocation: LatLngAlt, tripLocation: LatLngAlt) {
        // Passes the user's position and the trip's position, in that order, to the
        // startGoogleMapNavigation extension.
        requireContext().startGoogleMapNavigation(
            userLocation,
            tripLocation
        )
    }

    /**
     * featureViewModel decides what happens, through a NavigateByGoogle or NoLocationMessage
     * effect, or neither.
     */
    override fun navigateByGoogle() {
        featureViewModel.tryToNavigateByGoogle()
    }

    override fun navigateOnTrip() {
        featureViewModel.startNavigation()
    }

    /**
     * Both the navigation state and the map trace are reversed, so the two stay in the same
     * direction.
     */
    override fun reverseTrip(navigationType: NavigationType) {
        featureViewModel.reverseNavigation(navigationType)
        tripMapViewModel.reverseTripDirection()
    }

    override fun newNavigationType(navigationType: NavigationType) {
        featureViewModel.changeNavigationType(navigationType)
    }

    /**
     * A null landmark is passed on unchanged to the map view model.
     */
    override fun onCurrentCommandSelected(landmark: Landmark?) {
        tripMapViewModel.onCurrentCommandSelected(landmark)
    }

    override fun setActiveCommands(landmarks: List<Landmark>) {
        tripMapViewModel.setActiveCommands(landmarks)
    }

    override fun zoomOutMap() {
        tripMapViewModel.zoomOutMap()
    }

    override fun resetCamera() {
        tripMapViewModel.resetCamera()
    }

    /**
     * Undoes what StartNavigation and onNavigationStarted changed: camera, sheet, favourites,
     * button margin and POI button. The sheet is collapsed with an 80dp peek height and the
     * content scrolled to the top.
     */
    override fun navigationFinished() {
        tripMapViewModel.zoomOutMap()
        sheetBehavior.collapseSheet()
        sheetBehavior.peekHeight = dip(80)
        contentViewModel.scrollUp()
        viewBinding.tripFavouritesView.show()
        viewBinding.tripDetailButtonLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.bottomMargin = dip(0)
        }
        // Reads the last rendered state; before any state exists it falls back to false, and the
        // POI button stays hidden.
        val showPlaces = featureViewModel.viewStateData.value?.showPlacesButton ?: false
        viewBinding.tripDetailPoiButton.setVisibilityBoolean(showPlaces)

    }

}

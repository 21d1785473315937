/*
 * Shows the detail panel for a selected map route and switches its content view to match the
 * shared view model's active view type. Each non-null state from stateData goes through
 * renderViewState; a successful state with a route renders into the single child of the switch
 * container. That render also toggles keep-screen-on and text-to-speech: initTextToSpeech starts a
 * voice-data check and the navigation service, onActivityResult builds the engine, and
 * releaseTextToSpeech undoes both. Speech requests from textToSpeechFlow go to
 * SpeakTextToSpeechEffect, and back presses or the close button go to the parent activity port.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.TextToSpeech.Engine
import android.transition.TransitionManager
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.navigationEngine.state.NavigationResult
import pl.norririo.library.view_utils_library.insets.getActivityInsets
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setBottomPadding
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.cumulative.map.panelViews.createView
import pl.norririo.treespot.componentMap.cumulative.map.panelViews.getButtonView
import pl.norririo.treespot.componentMap.cumulative.routeDetail.MapRouteViewModel
import pl.norririo.treespot.componentMap.cumulative.routeDetail.MapRouteViewState
import pl.norririo.treespot.componentMap.cumulative.routeDetail.RouteDetailActiveViewType
import pl.norririo.treespot.componentMap.cumulative.routeDetail.foregroundService.NavigationService
import pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews.RouteDetailInfoView
import pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews.RouteDetailView
import pl.norririo.treespot.componentMap.mapRoute.MapRoute

class MapRouteDetailFragment : Fragment(R.layout.fragment_map_route_detail) {

    /**
     * Stays null until the voice-data check passes in onActivityResult; releaseTextToSpeech shuts
     * it down and clears it.
     */
    var textToSpeech: TextToSpeech? = null
    /**
     * Makes initTextToSpeech run its check and service start once per navigation run;
     * releaseTextToSpeech clears it so the next navigating render starts again.
     */
    private var textToSpeechInitialized = false
    /**
     * Request code matched in onActivityResult to pick out the voice-data check result.
     */
    private val CHECK_TTS_DATA = 12302
    private val routeDetailViewModel: MapRouteViewModel by sharedViewModel()
    private val mapRouteDetailPort: MapRouteDetailPort by ParentActivityDelegate()
    /**
     * Starts as null, so the first successful render always builds the content view, because
     * activeView is never null.
     */
    private var lastActiveView: RouteDetailActiveViewType? = null
    /**
     * Uses requireView, so the first access must come after the view exists; selectCorrectButton
     * clears the selection on all five before it marks one.
     */
    private val panelButtons by lazyFragment {
        arrayOf(
            requireView().findViewById<ImageView>(R.id.hide_panel_button),
            requireView().findViewById<ImageView>(R.id.info_panel_button),
            requireView().findViewById<ImageView>(R.id.chart_panel_button),
            requireView().findViewById<ImageView>(R.id.poi_panel_button),
            requireView().findViewById<ImageView>(R.id.navigate_panel_button),
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupInsets()
        setupPanelClicks()
        // Gives the container a RouteDetailView child before any state arrives, because
        // renderSuccess casts child 0 to RouteDetailView.
        requireView().findViewById<FrameLayout>(R.id.route_detail_switch_view_container)
            .addView(RouteDetailInfoView(requireContext()))
        setupBackClick()
    }

    private fun initTextToSpeech() {
        if (!textToSpeechInitialized) {
            try {
                val intent = Intent()
                intent.action = Engine.ACTION_CHECK_TTS_DATA
                // If no activity handles the check intent, the catch shows a toast, but the
                // service still starts and the flag is still set.
                startActivityForResult(intent, CHECK_TTS_DATA)
            } catch (_: Throwable) {
                toast(R.string.speech_generation_function_unavailable_on_your_device)
            }
            NavigationService.startService(requireContext())
            textToSpeechInitialized = true
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == CHECK_TTS_DATA) {
            if (resultCode == Engine.CHECK_VOICE_DATA_PASS) {
                val defaultLocale = Locale.getDefault()
                // The init listener sets the language on the field, which holds this engine once
                // the constructor returns; the default locale is passed through its language tag.
                textToSpeech = TextToSpeech(context) {
                    textToSpeech?.language = Locale.forLanguageTag(defaultLocale.toLanguageTag())
                }
            } else {
                // Any result other than a pass opens the voice data installer instead of creating
                // an engine.
                startActivity(Intent(Engine.ACTION_INSTALL_TTS_DATA))
            }
        }
    }

    override fun onDestroy() {
        releaseTextToSpeech()
        super.onDestroy()
    }

    private fun releaseTextToSpeech() {
        // Stops the navigation service each time, even when no engine was created.
        NavigationService.stopService(requireContext())
        textToSpeech?.shutdown()
        textToSpeech = null
        textToSpeechInitialized = false
    }

    private fun setupBackClick() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view and takes the back
        // press while the panel is shown.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { tryToClosePanel() }
    }

    private fun tryToClosePanel() {
        // While navigation is active, back stops navigation and keeps the route; otherwise it
        // deselects the trip.
        if (routeDetailViewModel.navigationActive) mapRouteDetailPort.stopNavigation()
        else mapRouteDetailPort.deselectTrip()
    }

    private fun setupPanelClicks() {
        requireView().findViewById<ImageView>(R.id.hide_panel_button).onClick {
            routeDetailViewModel.hideRoutePanelClicked()
        }
        requireView().findViewById<ImageView>(R.id.info_panel_button).onClick {
            routeDetailViewModel.showInfoPanel()
        }
        requireView().findViewById<ImageView>(R.id.poi_panel_button).onClick {
            routeDetailViewModel.showPois()
        }
        requireView().findViewById<ImageView>(R.id.chart_panel_button).onClick {
            routeDetailViewModel.showChart()
        }
        requireView().findViewById<ImageView>(R.id.close_panel_button).onClick {
            tryToClosePanel()
        }
        requireView().findViewById<ImageView>(R.id.navigate_panel_button).onClick {
            routeDetailViewModel.showNavigation()
        }
    }

    private fun setupInsets() {
        getActivityInsets().observeSkipNull(viewLifecycleOwner) {
            requireView().findViewById<FrameLayout>(R.id.route_detail_switch_view_container)
                .setBottomPadding(it.systemWindowInsetBottom)
        }
    }

    private fun setupViewModel() {
        routeDetailViewModel.stateData.observeSkipNull(viewLifecycleOwner) { renderViewState(it) }

        // Runs on the fragment's lifecycle, not the view's, so collection continues while the
        // fragment exists.
        lifecycleScope.launchWhenCreated {
            routeDetailViewModel.textToSpeechFlow.collect(
                SpeakTextToSpeechEffect(this@MapRouteDetailFragment)
            )
        }
    }

    private fun renderViewState(viewState: MapRouteViewState) {
        val mapRoute = viewState.mapRoute

        // A success flag with a null route falls through to the loading check and then to
        // renderError.
        when {
            viewState.showSuccess && mapRoute != null -> renderSuccess(
                mapRoute,
                viewState.activeView
            )
            viewState.showLoading -> renderLoading()
            else -> renderError()
        }
        // Updated for loading and error states too. Example: last INFO, then a loading state with
        // CHART sets last to CHART, so a later success with CHART does not switch views.
        lastActiveView = viewState.activeView
    }

    private fun renderError() {
        println("ERROR")
    }

    private fun renderLoading() {
        println("LOADING")
    }

    private fun renderSuccess(mapRoute: MapRoute, activeView: RouteDetailActiveViewType) {
        if (activeView != lastActiveView) switchActiveViews(activeView)

        // POI button is enabled only when the route has at least one POI; the container's first
        // child then renders the route.
        requireView().findViewById<ImageView>(R.id.poi_panel_button).isEnabled =
            mapRoute.pois.isEmpty().not()
        (requireView().findViewById<FrameLayout>(R.id.route_detail_switch_view_container)
            .getChildAt(0) as RouteDetailView).render(mapRoute)

        // Result null gives false, Finished gives false, and any other result gives true.
        val shouldNavigate =
            mapRoute.navigationMessage?.result != null && mapRoute.navigationMessage?.result !is NavigationResult.Finished

        // Runs on every successful render; the init flag stops repeat setup, while release runs on
        // every non-navigating render.
        if (shouldNavigate) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            initTextToSpeech()
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            releaseTextToSpeech()
        }
    }

    private fun switchActiveViews(activeView: RouteDetailActiveViewType) {
        // Clearing the container first keeps it to one child, which is the one renderSuccess
        // casts.
        requireView().findViewById<FrameLayout>(R.id.route_detail_switch_view_container)
            .removeAllViews()
        // Started before the new view is added, so the swap under the root layout is animated.
        TransitionManager.beginDelayedTransition(
            requireView().findViewById<ConstraintLayout>(R.id.fragment_map_route_detail_root)
        )
        val newView = activeView.createView(requireContext())
        requireView().findViewById<FrameLayout>(R.id.route_detail_switch_view_container)
            .addView(newView)
        selectCorrectButton(activeView)
    }

    private fun selectCorrectButton(activeView: RouteDetailActiveViewType) {
        // Clears every panel button, then selects only the one that getButtonView returns for the
        // active view.
        panelButtons.forEach { it.isSelected = false }
        activeView.getButtonView(requireView().findViewById(R.id.fragment_map_route_detail_root))
            .isSelected = true
    }
}

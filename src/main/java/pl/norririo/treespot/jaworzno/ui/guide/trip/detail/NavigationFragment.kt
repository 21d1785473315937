/*
 * Runs the turn-by-turn navigation panel of a trip detail screen. It observes a
 * NavigationViewModel and turns its view state, sound toggle, panel visibility, spoken prompts and
 * start/finish events into the fragment_navigation views. Map actions and the finish notice go out
 * through two ports, both resolved from the parent fragment. A TextToSpeech engine is built only
 * after NavigationStarted sends a voice-data check whose answer arrives in onActivityResult. The
 * engine is shut down on NavigationFinished or onDestroy, and the foreground NavigationService
 * starts and stops alongside those same two events.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.TextToSpeech.QUEUE_ADD
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Locale
import java.util.UUID
import kotlin.time.ExperimentalTime
import kotlin.time.Duration.Companion.seconds
import pl.norririo.library.android_utils_library.ParentFragmentDelegate
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.navigationViewLibrary.NavigationPort
import pl.norririo.library.navigationViewLibrary.NavigationViewBinder
import pl.norririo.library.navigationViewLibrary.NavigationViewModel
import pl.norririo.library.navigationViewLibrary.generateTextToSpeech
import pl.norririo.library.navigationViewLibrary.pager.NavigationAdapter
import pl.norririo.library.navigationViewLibrary.pager.NavigationViewHolderManager
import pl.norririo.library.navigationViewLibrary.viewData.NavigationStatusViewEffect
import pl.norririo.library.navigationViewLibrary.viewData.NavigationViewState
import pl.norririo.library.view_utils_library.compoundClick
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.componentMap.cumulative.routeDetail.foregroundService.NavigationService
import pl.norririo.treespot.guideModel.trip.detail.navigation.NavigationFragmentStatePort
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentNavigationBinding

class NavigationFragment : Fragment(R.layout.fragment_navigation) {

    private val navigationPort: NavigationPort by ParentFragmentDelegate()
    private val navigationFragmentStatePort: NavigationFragmentStatePort by ParentFragmentDelegate()
    /**
     * Created lazily on first access, with its store and factory supplied by the two providers;
     * both factory arguments are null. It is internal so that the helper objects built with this
     * fragment can reach it.
     */
    internal val navigationViewModel: NavigationViewModel by createViewModelLazy(
        NavigationViewModel::class,
        NavigationNavGraphStoreProvider(this, R.id.feature_trip_detail),
        NavigationNavGraphFactoryProvider(null, null)
    )
    /**
     * One adapter per fragment instance, attached to the pager again on every view restore, so it
     * keeps its last commands while the view is recreated.
     */
    private val adapter = NavigationAdapter(
        NavigationViewHolderManager()
    )
    /**
     * Stays null until the voice-data check passes. Every use goes through ?., so prompts that
     * arrive before then are not spoken.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * Holds the last registered callback so that renderView can unregister it before adding a new
     * one; otherwise every render would stack another listener.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Request code that ties startActivityForResult in initTextToSpeech to the check in
     * onActivityResult.
     */
    private val checkTTSData = 12302


    @OptIn(ExperimentalTime::class)
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Set here because the pager exists only while the view does.
        commands_pager.adapter = adapter
        // Non-null states go to RenderNavigationView, bound to the view lifecycle so observation
        // ends with the view.
        navigationViewModel.viewStateData.observeSkipNull(
            viewLifecycleOwner,
            RenderNavigationView(this)
        )
        // The icon and the click handler swap together, so a click always does the opposite of the
        // state shown. Each emission replaces the previous listener.
        navigationViewModel.soundEnabledLiveData.observeSkipNull(viewLifecycleOwner) { value ->
            if (value) {
                (view?.findViewById<View>(R.id.sound_icon) as ImageView).setImageResource(R.drawable.ic_volume_on)

                (view?.findViewById<View>(R.id.sound) as View).onClick(
                    DisableNavigationSound(this)
                )
            } else {
                (view?.findViewById<View>(R.id.sound_icon) as ImageView).setImageResource(R.drawable.ic_volume_off)

                (view?.findViewById<View>(R.id.sound) as View).onClick(
                    EnableNavigationSound(this)
                )
            }
        }
        // Besides toggling the label, this state gates the pager in renderView: it shows commands
        // only while this value is true.
        navigationViewModel.panelStateLiveData.observeSkipNull(viewLifecycleOwner) { panelState ->
            if (panelState) {
                (view?.findViewById<View>(R.id.hide_top_panel_icon) as ImageView).setImageResource(R.drawable.ic_hide)
                (view?.findViewById<View>(R.id.hide_top_panel) as TextView).text = getString(R.string.hide_top_panel)
                commands_pager.showView()
                indicator_layout.showView()

                (view?.findViewById<View>(R.id.hide_top_panel) as View).onClick(
                    HideNavigationTopPanel(this)
                )
            } else {
                (view?.findViewById<View>(R.id.hide_top_panel_icon) as ImageView).setImageResource(R.drawable.ic_show)
                (view?.findViewById<View>(R.id.hide_top_panel) as TextView).text = getString(R.string.show_top_panel)
                commands_pager.hideView()
                indicator_layout.hideView()

                (view?.findViewById<View>(R.id.hide_top_panel) as View).onClick(
                    ShowNavigationTopPanel(this)
                )
            }
        }
        navigationViewModel.textToSpeechLiveData.observeSkipNull(viewLifecycleOwner) { tts ->
            val text = when {
                tts.nextCommand != null -> {
                    generateTextToSpeech(
                        tts.nextCommand!!,
                        requireContext()
                    )
                }
                tts.isOutOfRoute -> {
                    requireContext().getString(R.string.out_of_route)
                }
                tts.isFinished -> {
                    requireContext().getString(R.string.end_of_the_route)
                }
                else -> {
                    ""
                }
            }
            textToSpeech?.speak(
                text,
                QUEUE_ADD,
                null,
                UUID.randomUUID().toString()
            )
            // 2.seconds.inWholeMilliseconds is 2000, queued after the text with QUEUE_ADD, so
            // consecutive prompts are separated by a two-second pause.
            textToSpeech?.playSilentUtterance(
                2.seconds.inWholeMilliseconds, QUEUE_ADD, UUID.randomUUID()
                    .toString()
            )

        }
        navigationViewModel.navigationStateEvent.observeEvent(viewLifecycleOwner) {
            when (it) {
                // On start, the TTS check is requested, the views are shown and then the service
                // starts. On finish, the engine is released before the views are hidden and the
                // parent is told.
                NavigationStatusViewEffect.NavigationStarted -> {
                    initTextToSpeech()
                    showNavigation()

                    NavigationService.startService(requireContext())
                }
                NavigationStatusViewEffect.NavigationFinished -> {
                    releaseTextToSpeech()
                    hideNavigation()
                    navigationFragmentStatePort.navigationFinished()

                    NavigationService.stopService(requireContext())

                }
            }
        }
        (view?.findViewById<View>(R.id.close) as View).onClick {
            navigationViewModel.stop()
        }
        (view?.findViewById<View>(R.id.reverse_trip) as View).onClick {
            // Sends the travel type selected at the moment of the click.
            navigationPort.reverseTrip(navigationViewModel.navigationType)
        }
        arrayOf(
            view?.findViewById<View>(R.id.image_walk) as View,
            view?.findViewById<View>(R.id.text_walk) as View
        ).compoundClick {
            // Each travel-type group binds its icon and label to one click that only sets
            // navigationType on the view model.
            navigationViewModel.navigationType = NavigationTypes.foot
        }
        arrayOf(
            view?.findViewById<View>(R.id.image_bike) as View,
            view?.findViewById<View>(R.id.text_bike) as View
        ).compoundClick {
            navigationViewModel.navigationType = NavigationTypes.bike
        }
        arrayOf(
            view?.findViewById<View>(R.id.image_car) as View,
            view?.findViewById<View>(R.id.text_car) as View
        ).compoundClick {
            navigationViewModel.navigationType = NavigationTypes.car
        }


        arrayOf(
            view?.findViewById<View>(R.id.zoom_out_icon) as View,
            view?.findViewById<View>(R.id.zoom_out) as View
        ).compoundClick {
            navigationPort.zoomOutMap()
            // Both map actions hand off to the port and then collapse the bottom sheet.
            collapsePanel()
        }
        arrayOf(
            view?.findViewById<View>(R.id.reset_camera_icon) as View,
            view?.findViewById<View>(R.id.reset_camera) as View
        ).compoundClick {
            navigationPort.resetCamera()
            collapsePanel()
        }
    }

    private fun collapsePanel() {
        val bottomSheetBehavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from(view?.findViewById<View>(pl.norririo.treespot.guideUi.R.id.sliding) as ViewGroup)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Only asks for the voice-data check; the engine itself is created in onActivityResult.
     */
    private fun initTextToSpeech() {
        val checkIntent = Intent()
        checkIntent.action = TextToSpeech.Engine.ACTION_CHECK_TTS_DATA
        startActivityForResult(checkIntent, checkTTSData)
    }

    @SuppressLint("NewApi")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == checkTTSData) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {

                val defaultLocale = Locale.getDefault()
                // The previous engine is shut down first, so a repeated check does not leave two
                // engines running.
                releaseTextToSpeech()
                textToSpeech = TextToSpeech(context, TextToSpeech.OnInitListener {
                    // The language is applied in the init listener, once the engine reports it is
                    // initialised, rebuilt from the default locale's tag captured before
                    // construction.
                    textToSpeech?.language = Locale.forLanguageTag(defaultLocale.toLanguageTag())
                })
            } else {
                // A failed check opens the installer and leaves textToSpeech null, so no prompts
                // are spoken during this navigation.
                val installIntent = Intent()
                installIntent.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                startActivity(installIntent)
            }
        }
    }

    private fun releaseTextToSpeech() {
        textToSpeech?.shutdown()
        textToSpeech = null
    }

    override fun onDestroy() {
        // Shuts the engine down when the fragment is destroyed, even if NavigationFinished never
        // arrived.
        releaseTextToSpeech()
        super.onDestroy()
    }

    @SuppressLint("DefaultLocale")
    internal fun renderView(viewState: NavigationViewState) {
        if (viewState.isNavigating) {
            showNavigation()

            if (viewState.commands.isNotEmpty()) {
                // Uses == true, so a null panel state counts as hidden. With 3 commands, 3
                // indicators are created; with 1, the indicator row is hidden.
                if (navigationViewModel.panelStateLiveData.value == true) {
                    commands_pager.showView()
                    if (viewState.commands.size > 1)
                        createAndShowIndicators(viewState.commands.size)
                    else
                        indicator_layout.hideView()

                }
                adapter.onNewData(viewState.commands)
                // The whole data set is refreshed on every state, not only the changed pages.
                adapter.notifyDataSetChanged()
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Reads the command from the latest view state rather than the list
                        // rendered here, so poi is null if that state is null.
                        val poi = navigationViewModel.viewStateData.value?.commands?.get(position)?.poi
                        navigationPort.onCurrentCommandSelected(poi)
                        indicator_layout.select(position)
                    }
                }.also {
                    // Unregisters the old callback before registering the new one, so only one
                    // listener is active at a time.
                    pageChangeCallback?.let(commands_pager::unregisterOnPageChangeCallback)
                    pageChangeCallback = it
                    commands_pager.registerOnPageChangeCallback(it)
                }
            } else {
                commands_pager.hideView()
                indicator_layout.hideView()
            }
        } else
            hideNavigation()

        // Runs for every state, including when not navigating, and then sends an empty list if
        // there are no commands.
        navigationPort.setActiveCommands(viewState.commands.map { it.poi })

        with(NavigationViewBinder(requireView())) {
            setNavigation(
                viewState.isNavigating,
                viewState.isError,
                viewState.type ?: NavigationTypes.foot
            )
            bindDistanceToEnd(viewState.isNavigating, viewState.distanceToFinish)
            bindTimeToEnd(viewState.isNavigating, viewState.currentTimeToFinish)
            bindCurrentSpeed(viewState.isNavigating, viewState.currentSpeedKmH)
            bindInfoText(
                viewState.isFinished,
                viewState.isError,
                viewState.locationError
            )
            bindWalkTimeToEnd(viewState.timeToFinishWalk)
            bindBikeTimeToEnd(viewState.timeToFinishBike)
            bindCarTimeToEnd(viewState.timeToFinishCar)
        }
    }

    private fun createAndShowIndicators(size: Int) {
        // Builds the indicators for the given count before making the row visible.
        indicator_layout.create(size)
        indicator_layout.showView()
    }

    private fun showNavigation() {
        navigation_layout.showView()
        NavigationViewBinder(requireView()).showBottomPanel()
    }

    private fun hideNavigation() {
        navigation_layout.hideView()
        commands_pager.hideView()
        indicator_layout.hideView()

        // Hides the pager and indicators too, so they do not stay visible outside navigation.
        NavigationViewBinder(requireView()).hideBottomPanel()
    }
}

// The views of fragment_navigation, read through its binding
private val NavigationFragment.commands_pager get() = FragmentNavigationBinding.bind(requireView()).commandsPager
/**
 * Each read binds the view again through requireView(), so these work only while the view exists
 * and throw IllegalStateException otherwise.
 */
private val NavigationFragment.indicator_layout get() = FragmentNavigationBinding.bind(requireView()).indicatorLayout
private val NavigationFragment.navigation_layout get() = FragmentNavigationBinding.bind(requireView()).navigationLayout

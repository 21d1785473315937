/*
 * Renders one trip's detail content: name, category image, difficulty, duration, length, distance
 * from the user, an HTML description, a photo pager and a horizontal list of related places.
 * States come from a view model scoped to the trip detail navigation graph, and each emitted state
 * is rendered in full. lastState keeps the previously rendered state so the photo pager and
 * description are rebuilt only when they change. Place and shortcut clicks go to the
 * TripDetailPort, while gallery clicks go to the feature view model.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail.content

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import kotlin.time.DurationUnit
import pl.norririo.library.android_utils_library.ParentFragmentDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.photopager.PhotoPager
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.componentCategories.widgetPlaces.ThumbnailPlaceViewHolderManager
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.modifier.TripDifficulty
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewModel
import pl.norririo.treespot.guideModel.trip.detail.content.TripContentViewEffect
import pl.norririo.treespot.guideModel.trip.detail.content.TripContentViewModel
import pl.norririo.treespot.guideModel.trip.detail.content.TripContentViewState
import pl.norririo.treespot.guideModel.trip.detail.content.TripDetailPort
import pl.norririo.treespot.guideUi.info.getString
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentTripContentBinding
import pl.norririo.treespot.jaworzno.ui.guide.trip.detail.navGraphViewModel
import pl.norririo.treespot.jaworzno.ui.home.shortcuts.Shortcut
import pl.norririo.treespot.jaworzno.ui.home.shortcuts.ShortcutView
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

class TripDetailContentFragment : Fragment() {

    /**
     * Built once per fragment from layoutInflater; onCreateView hands out its root as the
     * fragment's view.
     */
    private val viewBinding: FragmentTripContentBinding by lazyFragment {
        FragmentTripContentBinding.inflate(layoutInflater)
    }

    /**
     * Receives place-detail and navigation requests from the related places list and the shortcut
     * buttons.
     */
    private val contentPort: TripDetailPort by ParentFragmentDelegate()

    // View model scoped to the trip detail navigation graph
    private val contentViewModel: TripContentViewModel by createViewModelLazy(
        TripContentViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_trip_detail).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )
    /**
     * State rendered just before the current one; null means nothing has been rendered into the
     * current view yet, so photos and description are always loaded.
     */
    private var lastState: TripContentViewState? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeRelatedPlacesList()
        initializeClicks()
        // A freshly created view has no pager or description loaded, so comparing against a state
        // from the old view would wrongly skip them.
        lastState = null
        contentViewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        contentViewModel.contentViewEffectData.observeEvent(viewLifecycleOwner) { viewEffect ->
            when (viewEffect) {
                // Resets the root view's scroll to the top-left corner whenever the view model
                // emits this effect.
                TripContentViewEffect.ScrollUp -> view.scrollTo(0, 0)
            }
        }
    }

    private fun initializeRelatedPlacesList() {
        // Related places scroll horizontally, and snapping aligns a card's start edge with the
        // list start.
        viewBinding.tripPlacesLabelRecyclerView.initialize(
            ThumbnailPlaceViewHolderManager(),
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false),
            GravitySnapHelper(Gravity.START)
        )
        viewBinding.tripPlacesLabelRecyclerView.onRowClickedListener { place ->
            contentPort.startPlaceDetail(itemId = place.id)
        }
    }

    private fun initializeClicks() {}

    /**
     * lastState is assigned only after all parts are drawn, so renderPhotos and renderDescription
     * compare against the previous state rather than the one being drawn.
     */
    fun renderViewState(viewState: TripContentViewState) {
        renderTrip(viewState.trip, viewState.distanceFromUser)
        renderDescription(viewState.description, viewBinding.itemDescriptionWebView)
        renderPhotos(viewState.photos)
        renderPlaces(viewState.places)
        lastState = viewState
    }

    private fun renderPlaces(places: List<Place>) {
        // Only the label is hidden for an empty list; the list itself still receives the empty
        // list below so rows from an earlier state disappear.
        if (places.isEmpty()) {
            viewBinding.tripPlacesLabel.hideView()
        } else {
            viewBinding.tripPlacesLabel.showView()
        }
        // The list is copied before it is submitted, so the adapter holds its own list.
        viewBinding.tripPlacesLabelRecyclerView.submitList(places.toMutableList())
    }

    private fun renderPhotos(photos: List<Photo>) {
        // Unchanged photos keep the existing pager; on the first render lastState is null, the
        // comparison is false, and a pager is built.
        if (lastState?.photos == photos) {
            return
        }
        // A new scrollable pager is created for every change to the photo list.
        val pager: PhotoPager = PagerBuilder()
            .setScrollable(true, 5000)
            .build()
        if (photos.isNotEmpty()) {
            viewBinding.tripPicturesLabel.showView()
            viewBinding.tripPhotoPagerContainer.showView()
            pager.load(photos)
            pager.setOnItemClick { navGraphViewModel<TripDetailFeatureViewModel>(R.id.feature_trip_detail).value.onGalleryClicked() }
            // replace swaps out any pager added for an earlier state in the same container.
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.trip_photo_pager_container,
                    pager
                )
                .commit()
        } else if (photos.isEmpty()) {
            viewBinding.tripPicturesLabel.hideView()
            viewBinding.tripPhotoPagerContainer.hideView()
        }
    }

    private fun renderTrip(trip: Trip?, distanceFromUser: Distance?) {
        // A null trip leaves every trip field showing whatever it showed before.
        if (trip == null) return
        viewBinding.nameLayout.itemName.text = trip.name
        trip.getCategoryPhoto(ImageSize.MEDIUM).load(requireContext())
            .loadInto(viewBinding.nameLayout.tripDetailCategoryImage)

        // UNDEFINED difficulty hides the line; any other value shows the localized "level" prefix
        // and the difficulty name.
        if (trip.difficulty != TripDifficulty.UNDEFINED) {
            viewBinding.tripDifficulty.showView()
            viewBinding.tripDifficulty.text =
                "${getString(R.string.level)}: ${trip.difficulty.getString(requireContext())}"
        } else {
            viewBinding.tripDifficulty.hideView()
        }

        val tripDuration = viewBinding.root.findViewById<TextView>(R.id.trip_duration)
        // Only a positive duration is shown, so a trip of 0 seconds hides the duration view.
        if (trip.duration.toDouble(DurationUnit.SECONDS) > 0.0) {
            tripDuration.showView()
            tripDuration.text = trip.duration.toStringMinute()
        } else tripDuration.hideView()

        val tripLength = viewBinding.root.findViewById<TextView>(R.id.trip_length)
        // Likewise, a length of 0 metres hides the length view instead of showing zero.
        if (trip.distance.inMeters > 0.0) {
            tripLength.showView()
            tripLength.text = trip.distance.toStringKmMetres()
        } else {
            tripLength.hideView()
        }
        // The distance from the user is passed through even when it is null.
        viewBinding.nameLayout.itemLocationInfo.setDistance(distanceFromUser)
        renderActionButtons()
    }

    private fun renderActionButtons() {
        // Existing buttons are removed first, so each render leaves exactly two shortcut views
        // instead of adding more.
        viewBinding.infoLayout.removeAllViews()
        val shortcuts = mutableListOf<Shortcut>().apply {
            add(
                Shortcut(
                    R.string.msg_navigate_by_google,
                    Photo.Resource(R.drawable.ic_navigate),
                    { contentPort.navigateByGoogle() }
                )
            )
            add(
                Shortcut(
                    R.string.msg_navigate_on_trip,
                    Photo.Resource(R.drawable.ic_navigate),
                    { contentPort.navigateOnTrip() }
                )
            )
        }.map { ShortcutView(requireContext(), it) }
        // Buttons are added in list order: navigation by Google first, then navigation on the
        // trip.
        shortcuts.forEach { viewBinding.infoLayout.addView(it) }
    }

    private fun renderDescription(description: HtmlDescription?, textView: TextView) {
        if (description == null) return
        val descriptionFromLastState = lastState?.description
        // An equal description is not reloaded into the text view; a null description returns
        // earlier and keeps the old text.
        if (descriptionFromLastState != null && descriptionFromLastState == description) return
        description.loadToTextView(textView)
    }
}

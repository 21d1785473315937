/*
 * Shows one event's details: it reads an item id from the fragment arguments, asks the view model
 * to load that event, and redraws the screen from each emitted view state. A success state fills
 * the title, dates, description web view, related places list, category photo, photo pager and
 * shortcut buttons. Effects from the view model are handled separately and open the map through
 * the host activity. The related places list is initialised before the view model is observed, so
 * states are never rendered into an uninitialised list. A window insets listener moves the title
 * below the status bar as the app bar collapses.
 */
package pl.norririo.treespot.jaworzno.ui.guide.event.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.appbar.AppBarLayout
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.componentEvent.detail.EventDetailViewModel
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewEffect
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewState
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.event.EventDetail
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.databinding.FragmentEventDetailBinding
import pl.norririo.treespot.jaworzno.ui.home.shortcuts.Shortcut
import pl.norririo.treespot.jaworzno.ui.home.shortcuts.ShortcutView
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

class EventDetailFragment : Fragment() {

	private val viewBinding by lazyFragment { FragmentEventDetailBinding.inflate(layoutInflater) }
	/**
	 * Holds the listener added on the last insets pass, so the next pass can remove it first and
	 * only one of these listeners stays attached.
	 */
	private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
	/**
	 * Set in onViewCreated and later read by the map shortcut; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var itemId: ItemId

	val viewModel by createViewModelLazy(EventDetailViewModel::class, EventDetailNavGraphStoreProvider(this, R.id.feature_event_detail), EventDetailNavGraphFactoryProvider(null, null))

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		return viewBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupInitialViews()
		// Throws NullPointerException when the fragment has no arguments or they hold no item id.
		itemId = arguments?.getItemId()!!
		prepareViewModel(itemId)
		prepareBottomAppBar()
		// Insets can be dispatched more than once, so each pass swaps the old offset listener for
		// one that captures the newest insets; the insets are returned unconsumed.
		viewBinding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
			viewBinding.eventDetailAppBarLayout.removeOnOffsetChangedListener(offsetListener)
			viewBinding.eventDetailAppBarLayout.addOnOffsetChangedListener(
				AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
					// Push the title below the status bar in proportion to how far the app bar is collapsed
					val rate =
						(verticalOffset.toDouble() / (appBarLayout.measuredHeight - viewBinding.titleLayout.root.measuredHeight)) * -1
					viewBinding.titleLayout.root.updateLayoutParams<MarginLayoutParams> {
						topMargin = (windowInsets.systemWindowInsetTop * rate).toInt()
					}
				}.also { offsetListener = it })
			windowInsets
		}
	}

	private fun prepareBottomAppBar() {
		// The drawer opens only if the host context implements DrawerMenuView; otherwise the click
		// does nothing.
		viewBinding.bottomAppBar.setNavigationOnClickListener {
			(context as? DrawerMenuView)?.openMenu()
		}
	}

	private fun prepareViewModel(itemId: ItemId) {
		// Loading starts before observation begins. Both observers are bound to
		// viewLifecycleOwner, so they stop when the view is destroyed.
		viewModel.loadEvent(itemId)
		viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
		viewModel.effectData.observeEvent(viewLifecycleOwner, ::resolveEffect)
	}

	private fun setupInitialViews() {
		viewBinding.eventRelatedPlaces.initialize(
			PlaceViewHolderManager(),
			LinearLayoutManager(requireContext()),
			GravitySnapHelper(Gravity.START)
		)
		viewBinding.eventRelatedPlaces.onRowClickedListener { place ->
			findNavController().navigate(
				R.id.action_eventDetailFragment_to_placeDetailFeature,
				Bundle().putItemId(place.id)
			)
		}
	}

	/**
	 * Success wins only when showSuccess is set and eventDetail is non-null. renderSuccess returns
	 * Unit, which is non-null, so the fallback runs only when success is not chosen. In the
	 * fallback, error beats loading, and a state with neither flag changes nothing.
	 */
	internal fun renderViewState(viewState: EventDetailViewState) {
		viewState.eventDetail
			.takeIf { viewState.showSuccess && it != null }
			?.let { renderSuccess(viewState, it) }
			?: run {
				when {
					viewState.showError -> renderError()
					viewState.showLoading -> renderLoading()
				}
			}
	}

	private fun renderLoading() {
		viewBinding.eventDetailProgress.showView()
	}

	/**
	 * An error only hides the progress indicator; no separate error view is shown.
	 */
	private fun renderError() {
		viewBinding.eventDetailProgress.hideView()
	}

	private fun renderSuccess(
		viewState: EventDetailViewState,
		eventDetail: EventDetail
	) {
		viewBinding.eventDetailProgress.hideView()
		viewBinding.titleLayout.name.text = eventDetail.event.name

		// A one-day event or one without an end gets a single date line. Any other event shows the
		// start and end times on two lines.
		eventDetail
			.takeIf { it.isOneDayEvent || it.isEventWithoutEnd }
			?.let {
				viewBinding.titleLayout.itemDate.showView()
				viewBinding.titleLayout.itemDate2.hideView()
				viewBinding.titleLayout.itemDate.text = it.event.createTimeString()
			}
			?: run {
				viewBinding.titleLayout.itemDate.showView()
				viewBinding.titleLayout.itemDate2.showView()
				viewBinding.titleLayout.itemDate.text = eventDetail.createStartTimeString()
				viewBinding.titleLayout.itemDate2.text = eventDetail.createEndTimeString()
			}

		eventDetail.description.loadToWebView(
			viewBinding.eventDescription,
			ApplicationSettings.webViewSettings
		)

		// The list and its label share one visibility flag, but the list is submitted as a mutable
		// copy either way.
		viewBinding.eventRelatedPlaces.setVisibilityBoolean(viewState.showRelatedPlaces)
		viewBinding.eventRelatedPlacesLabel.setVisibilityBoolean(viewState.showRelatedPlaces)
		viewBinding.eventRelatedPlaces.submitList(eventDetail.relatedPlaces.toMutableList())

		eventDetail.event.getCategoryPhoto(ImageSize.MEDIUM)
			.load(requireContext())
			.addPlaceholder(R.drawable.no_photo)
			.loadInto(viewBinding.titleLayout.categoryImage)

		// The pager is rebuilt only when the state asks for it, so repeated success states keep
		// the current pager fragment.
		if (viewState.reloadMultimedia) {
			renderMultimedia(eventDetail.multimedia)
		}

		// The click handler is set again on every success render, so it always uses the latest
		// eventDetail.
		viewBinding.eventFavouritesButton.onClick(PutEventToCalendar(eventDetail, this))

		renderActionButtons(eventDetail)
	}

	private fun renderActionButtons(eventDetail: EventDetail) {
		// Existing shortcuts are cleared first so repeated renders do not duplicate them. The map
		// shortcut always comes first, followed by call, email and website when their data is
		// present.
		viewBinding.infoLayout.removeAllViews()
		buildList {
			add(Shortcut(R.string.map, Photo.Resource(R.drawable.ic_map)) { viewModel.navigateToCumulativeMap(itemId) })
			if (eventDetail.numbers.isNotEmpty()) {
				add(
					Shortcut(
						R.string.call,
						Photo.Resource(R.drawable.ic_call),
						DialEventNumbers(eventDetail, this@EventDetailFragment)
					)
				)
			}
			if (eventDetail.email.isValid()) {
				add(
					Shortcut(
						R.string.send,
						Photo.Resource(R.drawable.ic_mail),
						WriteEventEmail(eventDetail, this@EventDetailFragment)
					)
				)
			}

			if (eventDetail.www.isValid()) {
				add(
					Shortcut(
						R.string.visit_the_website,
						Photo.Resource(R.drawable.ic_www),
						OpenEventWebsite(eventDetail, this@EventDetailFragment)
					)
				)
			}
		}
			.map { ShortcutView(requireContext(), it) }
			.forEach { viewBinding.infoLayout.addView(it) }
	}

	private fun renderMultimedia(multimedia: List<ItemMultimedia>) {
		// Only image entries that pass filterNoRole are kept, each converted to a medium-size
		// photo with its description.
		multimedia
			.filterNoRole()
			.filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
			.map { it.getWithDescription(ImageSize.MEDIUM) }
			.let { renderImages(it) }
	}

	private fun renderImages(images: List<PhotoWithDescription>) {
		// The pager gets only the photos, while a click opens the gallery with the full list
		// including descriptions.
		val photos = images.map { it.photo }
		val pager = PagerBuilder().setPlaceholder(R.drawable.no_photo)
			.setScrollable(true, 5000L)
			.build()
		pager.load(photos)
		// replace swaps out any pager already in the container rather than stacking a second one.
		childFragmentManager.beginTransaction()
			.replace(viewBinding.eventPhotoPagerContainer.id, pager)
			.commit()
		pager.setOnItemClick {
			startGallery(images)
		}
	}

	private fun startGallery(images: List<PhotoWithDescription>) {
		GalleryScreen(images).show(requireContext())
	}

	/**
	 * Requires the host activity to implement AppNavigationProvider; the map opens with the policy
	 * carried by the effect.
	 */
	internal fun resolveEffect(effect: EventDetailViewEffect) = when (effect) {
		is EventDetailViewEffect.OpenCumulativeMap -> (requireActivity() as AppNavigationProvider).appNavigation.openMap(effect.policy)
	}

}

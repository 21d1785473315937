/*
 * Runs a trip detail screen. An ItemId set through load goes into idData, and its observer fetches
 * the trip from the repository and stores it in currentDetail. It then pushes a TripLoaded result
 * and posts a DetailLoaded effect. Every result written to mutableResultData is folded into the
 * previous view state by mapResultToState, while one-off actions such as gallery, navigation and
 * external routing are posted as effects. Each database update writes the current id again so the
 * trip reloads. The actions read currentDetail, so before the first load they do nothing or report
 * CannotNavigate.
 */
package pl.norririo.treespot.guideModel.trip.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import kotlinx.coroutines.launch

import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesWidgetModel
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

class TripDetailFeatureViewModel(
    internal val tripRepository: TripDetailRepository,
    private val suspendPermissions: SuspendPermissions,
    private val favouritesRepository: FavouritesRepository,
) : BaseCoroutineViewModel() {

    /**
     * Null until the first repository load finishes; gallery, POI and external navigation do
     * nothing while it is null.
     */
    internal var currentDetail: TripDetail? = null
    /**
     * Direction of the last navigation built; only reverseNavigation flips it, and
     * changeNavigationType reads it so a change of type keeps the direction.
     */
    private var isNavigationReversed = false
    internal val idData = MutableLiveData<ItemId>()
    private var mutableViewStateData = MediatorLiveData<TripDetailFeatureViewState>()
    val viewStateData: LiveData<TripDetailFeatureViewState> = mutableViewStateData
    internal val mutableViewEffectData = MutableLiveData<LifecycledObject<TripDetailFeatureViewEffect>>()
    val tripFavouritesWidgetModel = FavouritesWidgetModel(favouritesRepository, this)

    val viewEffectData: LiveData<LifecycledObject<TripDetailFeatureViewEffect>> = mutableViewEffectData
    internal var mutableResultData = MutableLiveData<TripDetailFeatureViewResult>()

    init {
        // Each result set on mutableResultData is combined with the previous state through
        // mapResultToState, starting from a default state.
        mutableViewStateData.scanMap(TripDetailFeatureViewState(), mutableResultData, ::mapResultToState)
        mutableViewStateData.postValue(TripDetailFeatureViewState())

        // distinctUntilChanged means calling load twice in a row with the same id fetches the trip
        // only once.
        idData.distinctUntilChanged().observeSkipNull(this) {
            launch {
                val detail = tripRepository.getTripDetail(it)
                // Stored before the result and effect are sent, so any handler reacting to them
                // sees the new trip.
                currentDetail = detail
                mutableResultData.value = TripDetailFeatureViewResult.TripLoaded
                mutableViewEffectData.postEvent(TripDetailFeatureViewEffect.DetailLoaded(detail))
            }
        }

        launch {
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                // reload the requested trip after each database update
                idData.value?.let {
                    idData.value = null // so that the same id passes distinctUntilChanged again
                    load(it)
                }
            }
        }
    }

    private fun getPhotosCount(): Int {
        return currentDetail?.let {
            it.photos?.size
        } ?: 0
    }

    /**
     * Returns 0 when no trip is loaded or it has no places list; FullscreenChanged uses this to
     * hide the places button.
     */
    private fun getPlacesCount(): Int {
        return currentDetail?.let {
            it.places?.size
        } ?: 0
    }

    internal fun mapResultToState(lastState: TripDetailFeatureViewState,
                                  result: TripDetailFeatureViewResult): TripDetailFeatureViewState {
        return result.toViewState(lastState)
    }

    fun load(itemId: ItemId) {
        idData.value = itemId
    }

    fun fullScreenStateChanged(isFullscreen: Boolean) {
        mutableResultData.value = TripDetailFeatureViewResult.FullscreenChanged(isFullscreen, getPlacesCount())
    }

    /**
     * A null or empty photo list opens nothing.
     */
    fun onGalleryClicked() {
        currentDetail?.photos
            ?.let {
                if (it.isNotEmpty()) {
                    mutableViewEffectData.postEvent(TripDetailFeatureViewEffect.OpenGallery(it))
                }
            }
    }

    /**
     * Only a non-empty places list opens the POI menu; otherwise the state is left unchanged.
     */
    fun onShowPoiClicked() {
        currentDetail?.places?.let { places ->
            if (places.isNotEmpty()) {
                mutableResultData.value = TripDetailFeatureViewResult.PoiLoadedToShow(places)
            }
        }
    }

    fun closePoiMenu() {
        mutableResultData.value = TripDetailFeatureViewResult.ClosePoiMenu
    }

    /**
     * Needs a loaded trip. A Success location leads to routing from the user's position to the
     * trip position, and any other LocationState is passed on in NoLocationMessage.
     */
    fun tryToNavigateByGoogle() {
        currentDetail?.let { detail ->
            launch {
                val lastLocation = suspendPermissions.getLastLocation()
                if (lastLocation is LocationState.Success) {
                    navigateByGoogle(detail, lastLocation)
                } else {
                    noLocationForNavigation(lastLocation)
                }
            }

        }
    }

    fun startNavigation() {
        // Always builds a forward route of the foot type.
        val navigation = currentDetail?.tripTrace?.loadNavigation(NavigationTypes.foot)
        propagateNavigation(navigation)

    }

    fun reverseNavigation(navigationType: NavigationType) {
        // Example: with the flag false, the reversed route loads and the flag becomes true; the
        // next call loads the forward route and sets it back to false. The flag flips even when no
        // route could be built.
        val navigation = if (!isNavigationReversed)
            currentDetail?.tripTrace?.loadReversedNavigation(navigationType)
        else currentDetail?.tripTrace?.loadNavigation(navigationType)
        propagateNavigation(navigation)
        isNavigationReversed = !isNavigationReversed
    }

    fun changeNavigationType(navigationType: NavigationType) {
        // Keeps the current direction and changes only the type.
        val navigation = if (isNavigationReversed)
            currentDetail?.tripTrace?.loadReversedNavigation(navigationType)
        else currentDetail?.tripTrace?.loadNavigation(navigationType)
        propagateNavigation(navigation)
    }

    private fun propagateNavigation(navigation: Navigation?) {
        // A null route covers three cases: no trip, no trace, or a loader that returned nothing.
        // All of them give CannotNavigate.
        navigation?.let {
            mutableViewEffectData.postEvent(TripDetailFeatureViewEffect.StartNavigation(navigation))
        } ?: run {
            mutableViewEffectData.postEvent(TripDetailFeatureViewEffect.CannotNavigate)
        }
    }

    private fun navigateByGoogle(detail: TripDetail, lastLocation: LocationState.Success) {
        mutableViewEffectData.postEvent(TripDetailFeatureViewEffect.NavigateByGoogle(detail.trip.position, lastLocation.location.toLatLngAlt()))
    }

    private fun noLocationForNavigation(lastLocation: LocationState) {
        mutableViewEffectData.postEvent(TripDetailFeatureViewEffect.NoLocationMessage(lastLocation))
    }

    fun stopNavigation() {
        mutableViewEffectData.postEvent(TripDetailFeatureViewEffect.StopNavigation)
    }

}

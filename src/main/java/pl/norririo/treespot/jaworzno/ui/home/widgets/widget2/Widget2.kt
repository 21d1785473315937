/*
 * Sets up a home-screen widget that shows recommended trips in a horizontal list. The constructor
 * configures the list and its click handlers, so taps reach the navigation port as soon as the
 * object exists. Data arrives only after startListening is called with a lifecycle owner. From
 * then on, each trip list the model publishes replaces the list contents and decides whether the
 * whole widget is visible.
 */
package pl.norririo.treespot.jaworzno.ui.home.widgets.widget2

import android.view.Gravity
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.button.MaterialButton

import kotlin.collections.toMutableList

import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.list.TripList
import pl.norririo.treespot.guideModel.trip.recommended.RecommendedTripListPort
import pl.norririo.treespot.guideUi.trip.recommended.ThumbnailTripViewHolderManager
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.treespotCommon.language.NamedItemCallback

class Widget2(
    val view: View,
    private val widget2Model: Widget2Model,
    private val recommendedPlacePort: RecommendedTripListPort
) {

    init {
        // A horizontal layout manager with start-gravity snapping makes the row scroll sideways
        // and settle with an item aligned to the start edge.
        view.findViewById<TripList>(R.id.recommended_trips_list).initialize(
            ThumbnailTripViewHolderManager(),
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false),
            GravitySnapHelper(Gravity.START), NamedItemCallback())
        view.findViewById<TripList>(R.id.recommended_trips_list).onRowClickedListener { trip: Trip ->
            recommendedPlacePort.navigateToTripDetail(trip.id)
        }
        view.findViewById<MaterialButton>(R.id.recommended_list_see_more_button)
            .onClick {
                recommendedPlacePort.openTrips()
            }
    }

    fun startListening(lifecycleOwner: LifecycleOwner) {
        // Null emissions are skipped, so the widget keeps its last contents until a real list
        // arrives.
        widget2Model.tripsLiveData.observeSkipNull(lifecycleOwner) { trips ->
            view.findViewById<TripList>(R.id.recommended_trips_list)
                .submitList(trips.toMutableList())
            // An empty result hides the entire widget view, not only the list, and the next
            // non-empty emission shows it again.
            if (trips.isNotEmpty()) {
                view.showView()
            } else {
                view.hideView()
            }
        }
    }
}

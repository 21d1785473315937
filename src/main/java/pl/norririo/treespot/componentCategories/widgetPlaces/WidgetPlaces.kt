/*
 * Drives the recommended-places widget. The constructor sets up a horizontal, start-snapping place
 * list and sends row clicks and the "see more" button to the navigation port. startListening then
 * ties the model's places to the lifecycle owner: each emitted list replaces the rows and shows or
 * hides the whole widget. The list stays empty until startListening is called.
 */
package pl.norririo.treespot.componentCategories.widgetPlaces

import android.view.Gravity
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.button.MaterialButton

import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.componentCategories.R
import pl.norririo.treespot.guideCommon.place.list.PlaceList
import pl.norririo.treespot.treespotCommon.language.NamedItemCallback

class WidgetPlaces(
    val view: View,
    private val widgetPlacesModel: WidgetPlacesModel,
    private val recommendedPlacePort: RecommendedPlaceListPort
) {
    init {
        // The horizontal LinearLayoutManager with GravitySnapHelper(Gravity.START) makes the
        // thumbnails scroll sideways and settle with a row aligned to the start edge.
        with(view.findViewById<PlaceList>(R.id.recommended_places_list)) {
            initialize(
                ThumbnailPlaceViewHolderManager(),
                LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false),
                GravitySnapHelper(Gravity.START),
                NamedItemCallback()
            )
            // Only the clicked place's id reaches the port, which opens that place's detail.
            onRowClickedListener {
                recommendedPlacePort.navigateToPlaceDetail(it.id)
            }
        }
        view.findViewById<MaterialButton>(R.id.recommended_list_see_more_button).onClick {
            recommendedPlacePort.openPlaces()
        }
    }

    fun startListening(lifecycleOwner: LifecycleOwner) {
        widgetPlacesModel.placesLiveData.observeSkipNull(lifecycleOwner) {
            with(view.findViewById<PlaceList>(R.id.recommended_places_list)) {
                // toMutableList gives the list a new copy, so the submitted list is a separate
                // instance from the one the model emitted.
                submitList(it.toMutableList())
            }
            // The whole widget view is hidden, not just the list, so an empty emission also
            // removes the header and button.
            if (it.isNotEmpty()) view.showView() else view.hideView()
        }
    }
}

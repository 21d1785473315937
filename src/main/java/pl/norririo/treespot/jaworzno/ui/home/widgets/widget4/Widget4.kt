/*
 * Shows a horizontally scrolling list of recommended events on the home screen, with taps routed
 * to the events port. The init block sets up the list and click handlers once, before any data
 * arrives. Events reach the list only after startListening is called with a lifecycle owner. From
 * then on, each list from Widget4Model replaces the list contents and shows or hides the whole
 * widget view.
 */
package pl.norririo.treespot.jaworzno.ui.home.widgets.widget4

import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.button.MaterialButton
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.componentEvent.recommended.RecommendedEventsPort
import pl.norririo.treespot.componentEvent.recommended.ThumbnailEventViewHolderManager
import pl.norririo.treespot.guideCommon.event.list.EventList
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.treespotCommon.language.NamedItemCallback

class Widget4(
    val view: View,
    private val widget4Model: Widget4Model,
    private val recommendedEventsPort: RecommendedEventsPort,
) {

    init {
        // The layout manager is horizontal and not reversed. GravitySnapHelper with START snaps
        // the nearest item to the leading edge after a scroll. NamedItemCallback is the diff
        // callback used when a new list is submitted.
        view.findViewById<EventList>(R.id.recommended_events_list)
            .initialize(
                viewHolderManager = ThumbnailEventViewHolderManager(),
                layoutManager =
                    LinearLayoutManager(
                        view.context,
                        LinearLayoutManager.HORIZONTAL,
                        false,
                    ),
                snapHelper =
                    GravitySnapHelper(
                        Gravity.START,
                    ),
                diffItemCallback = NamedItemCallback()
            )
        view.findViewById<EventList>(R.id.recommended_events_list).onRowClickedListener {
            // Only the clicked event's id goes to the port, which opens that event's detail
            // screen.
            recommendedEventsPort.startEventDetail(it.id)
        }
        view.findViewById<MaterialButton>(R.id.recommended_event_list_see_more_button).onClick {
            // The see-more button hands off to the port's full events screen and does not touch
            // the list.
            recommendedEventsPort.openEvents()
        }
    }

    fun startListening(lifecycleOwner: LifecycleOwner) {
        widget4Model.eventsLiveData.observeSkipNull(lifecycleOwner) {
            // toMutableList makes a new list for each emission, so the list never holds the
            // LiveData's own list object.
            view.findViewById<EventList>(R.id.recommended_events_list).submitList(it.toMutableList())
            // The widget is only shown when there are recommended events
            if (it.isNotEmpty()) {
                view.showView()
            } else {
                view.hideView()
            }
        }
    }
}

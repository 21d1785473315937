/*
 * Reduces loaded data and user choices to new CumulativeMapViewState values through the ViewResult
 * contract. Every case builds its result by copying lastState and replacing only the fields it
 * owns, so results never mutate the previous state. Unrelated fields such as pois, segments or
 * navigation points carry over unchanged from one result to the next.
 */
package pl.norririo.treespot.componentMap.cumulative.map.viewData

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.commonMap.poi.Poi
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.segment.StylableSegment

internal sealed class CumulativeMapViewResult : ViewResult<CumulativeMapViewState> {
    /**
     * Wraps each Place in a Poi and replaces the whole pois list, so an empty list clears the
     * places shown before rather than keeping them.
     */
    class PlacesLoaded(private val places: List<Place>) : CumulativeMapViewResult(){
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            val pois = places.map { Poi(it) }
            return lastState.copy(pois = pois)
        }
    }

    /**
     * Event markers go to eventPois, a list kept apart from pois, so loading events leaves place
     * markers as they were.
     */
    class EventsLoaded(private val events: List<Event>) : CumulativeMapViewResult(){
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            val eventPois = events.map { Poi(it) }
            return lastState.copy(eventPois = eventPois)
        }
    }

    /**
     * Segments are stored as given, with no conversion, replacing the previous list.
     */
    class SegmentsLoaded(private val segments: List<StylableSegment>) : CumulativeMapViewResult(){
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            return lastState.copy(segments = segments)
        }
    }

    class OnTripSelected(private val mapRoute: MapRoute) : CumulativeMapViewResult(){
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            return lastState.copy(selectedTrip = mapRoute)
        }
    }

    /**
     * Cases without data are objects, so one instance serves every use; deselecting only sets
     * selectedTrip to null.
     */
    object OnTripDeselected : CumulativeMapViewResult(){
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            return lastState.copy(selectedTrip = null)
        }
    }

    /**
     * Swaps the two endpoints, nulls included: with start A and end null, the result has start
     * null and end A.
     */
    object SwapNavigationPoints : CumulativeMapViewResult(){
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            return lastState.copy(
                navigationStartPoint = lastState.navigationEndPoint,
                navigationEndPoint = lastState.navigationStartPoint
            )
        }
    }

    /**
     * Clearing one endpoint leaves the other in place.
     */
    object OnNavigationStartPointCleared : CumulativeMapViewResult(){
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            return lastState.copy(navigationStartPoint = null)
        }
    }

    object OnNavigationEndPointCleared : CumulativeMapViewResult(){
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            return lastState.copy(navigationEndPoint = null)
        }
    }

    /**
     * Selecting a start point replaces any earlier one and leaves the end point untouched; nothing
     * checks whether start and end are equal.
     */
    class OnNavigationStartPointSelected(
        private val position: LatLngAlt
    ) : CumulativeMapViewResult(){
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            return lastState.copy(navigationStartPoint = position)
        }
    }

    class OnNavigationEndPointSelected(
        private val position: LatLngAlt
    ) : CumulativeMapViewResult(){
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            return lastState.copy(navigationEndPoint = position)
        }
    }
}

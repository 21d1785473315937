/*
 * Holds the calendar screen's state and its selected date range. Event lists passed to setEvents
 * become results, which are folded into stateData starting from a default EventCalendarViewState.
 * A chosen range is kept as a StartDate.FromTo modifier and read through modifier. Selecting dates
 * changes only that modifier and emits nothing, while clearCalendar drops it and also sends a
 * ClearCalendar effect on effectData.
 */
package pl.norririo.treespot.componentEvent.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import java.util.Calendar
import java.util.Date

import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.componentEvent.calendar.viewData.CalendarViewEffect
import pl.norririo.treespot.componentEvent.calendar.viewData.EventCalendarViewResult
import pl.norririo.treespot.componentEvent.calendar.viewData.EventCalendarViewState
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

class EventCalendarViewModel : BaseCoroutineViewModel() {

    private val mutableStateData = MediatorLiveData<EventCalendarViewState>()
    val stateData : LiveData<EventCalendarViewState> = mutableStateData

    private val mutableResultData = MutableLiveData<EventCalendarViewResult>()

    private val mutableEffectData = MutableLiveData<LifecycledObject<CalendarViewEffect>>()
    val effectData : LiveData<LifecycledObject<CalendarViewEffect>> = mutableEffectData

    init {
        // Each value on mutableResultData is paired with the last state and passed to
        // mapResultToState, and its output becomes the next state.
        mutableStateData.scanMap(
            EventCalendarViewState(),
            mutableResultData,
            this::mapResultToState
        )
    }

    private fun mapResultToState(
        lastState: EventCalendarViewState,
        result: EventCalendarViewResult
    ): EventCalendarViewState =
        result.toViewState(lastState)

    fun setEvents(events: List<Event>){
        // Assigning value rather than posting means this must be called on the main thread.
        mutableResultData.value = EventCalendarViewResult.Loaded(events)
    }

    /**
     * Null means no date range is selected; only setCalendarDates sets it and only clearCalendar
     * clears it.
     */
    private var dateModifier: ItemModifier.StartDate.FromTo?=null

    val modifier : ItemModifier.StartDate.FromTo? get() = dateModifier

    fun setCalendarDate(date: java.util.Date){
        // A single day becomes a range from that day's midnight to 23:59:59 on the same day.
        setCalendarDates(date, date)
    }


    // Spans from the start of the first day to the end of the last day.
    fun setCalendarDates(startDate:java.util.Date, endDate: java.util.Date){

        val fromCalendar = Calendar.getInstance().apply {
            time = startDate
        }

        // Day, month and year are read in the default time zone, and the time part of startDate is
        // discarded, so an input at 15:30 still yields 00:00:00.000 on that day.
        val dayOfMonth = fromCalendar.get(Calendar.DAY_OF_MONTH)
        val month = fromCalendar.get(Calendar.MONTH)
        val year = fromCalendar.get(Calendar.YEAR)
        val from = Calendar.getInstance().apply {
            set(year, month, dayOfMonth, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

        val toCalendar = Calendar.getInstance().apply {
            time = endDate
        }

        val toDayOfMonth = toCalendar.get(Calendar.DAY_OF_MONTH)
        val toMonth = toCalendar.get(Calendar.MONTH)
        val toYear = toCalendar.get(Calendar.YEAR)
        // endDate is handled the same way but pinned to 23:59:59; nothing checks that it is not
        // earlier than startDate.
        val to = Calendar.getInstance().apply {
            set(toYear, toMonth, toDayOfMonth, 23, 59, 59)
        }.time


        dateModifier = ItemModifier.StartDate.FromTo(from, to)
    }

    fun clearCalendar(){
        dateModifier = null
        mutableEffectData.postEvent(CalendarViewEffect.ClearCalendar)
    }
}

/*
 * Hands the event to a calendar through the fragment's context, as a callback tied to one event
 * and fragment.
 */
package pl.norririo.treespot.jaworzno.ui.guide.event.detail

import android.view.View
import pl.norririo.treespot.guideCommon.event.EventDetail

internal class PutEventToCalendar(
    private val eventDetail: EventDetail,
    private val fragment: EventDetailFragment
) : (View) -> Unit {

    /**
     * The view argument is ignored and only gives the callback a (View) -> Unit shape.
     */
    override fun invoke(view: View) {
        eventDetail.event.putToCalendar(fragment.requireContext())
    }
}

/*
 * Wraps dialing the event's phone numbers as a no-argument callback tied to one event and
 * fragment.
 */
package pl.norririo.treespot.jaworzno.ui.guide.event.detail

import pl.norririo.treespot.guideCommon.event.EventDetail
import pl.norririo.treespot.treespotCommon.baseItem.PhoneNumbers

internal class DialEventNumbers(
    private val eventDetail: EventDetail,
    private val fragment: EventDetailFragment
) : () -> Unit {

    override fun invoke() {
        // requireContext throws unless the fragment is attached, so call this only while it is.
        eventDetail.numbers.openDialer(fragment.requireContext(), fragment.childFragmentManager)
    }
}

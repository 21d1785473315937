/*
 * Wraps starting an email to the event's address as a no-argument callback tied to one event and
 * fragment.
 */
package pl.norririo.treespot.jaworzno.ui.guide.event.detail

import pl.norririo.treespot.guideCommon.event.EventDetail
import pl.norririo.treespot.treespotCommon.baseItem.EmailAddress

internal class WriteEventEmail(
    private val eventDetail: EventDetail,
    private val fragment: EventDetailFragment
) : () -> Unit {

    override fun invoke() {
        eventDetail.email.writeTo(fragment.requireContext())
    }
}

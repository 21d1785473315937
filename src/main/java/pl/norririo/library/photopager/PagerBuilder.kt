/*
 * Collects the pager's settings and puts them into a new PhotoPager's arguments, so they survive
 * the fragment being recreated.
 */
package pl.norririo.library.photopager

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf

class PagerBuilder {

    /**
     * The defaults are no scrolling, no delay and zero ids; the pager skips a zero content
     * description.
     */
    private var placeholder = 0
    private var scrollable = false
    private var delay = 0L
    private var contentDescription = 0

    fun setPlaceholder(@DrawableRes placeholder: Int) = apply { this.placeholder = placeholder }

    /** With [scrollable] the pager turns to the next photo every [delay] ms, from the last back to the first. */
    fun setScrollable(scrollable: Boolean, delay: Long) = apply {
        this.scrollable = scrollable
        this.delay = delay
    }

    fun setContentDescription(@StringRes contentDescription: Int) = apply { this.contentDescription = contentDescription }

    fun build(): PhotoPager = PhotoPager().apply {
        // Photos are not set here; PhotoPager.load adds them to these same arguments.
        arguments = bundleOf(
            PhotoPager.PLACEHOLDER to placeholder,
            PhotoPager.SCROLLABLE to scrollable,
            PhotoPager.DELAY to delay,
            PhotoPager.CONTENT_DESCRIPTION to contentDescription
        )
    }
}

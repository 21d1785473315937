/*
 * Binds navigation state to the views of a navigation panel held in containerView. The binder
 * stores no state of its own. Every view is looked up by id through the private extension getters
 * at the end, each time it is used. Each bind method shows or hides one group of views and fills
 * in its text. bindTimeToEnd and setNavigation both set the visibility of time_to_end_icon, so the
 * one called last decides it. setNavigation first resets the colours of all three travel modes,
 * then highlights only the selected one.
 */
package pl.norririo.library.navigationViewLibrary

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds


import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.extensions.toStringSecond
import pl.norririo.library.view_utils_library.evanesceView
import pl.norririo.library.view_utils_library.getAttrColorRes
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.library.view_utils_library.setTintColorResource
import pl.norririo.library.view_utils_library.showView

/**
 * Wraps the root of the inflated panel layout. Every id used below must exist under containerView.
 */
class NavigationViewBinder(val containerView: View) {

    /**
     * Finishing takes priority over an error. If isFinish and isError are both true, the
     * end-of-route text is shown. If isError is true but locationError is null, no branch matches
     * and the text is hidden.
     */
    fun bindInfoText(isFinish: Boolean, isError: Boolean, locationError: LocationError?) {
        when {
            isFinish -> {
                containerView.info_text.showView()
                containerView.info_text.text = containerView.context.getString(R.string.end_of_the_route)
            }
            isError && locationError != null -> {
                containerView.info_text.showView()
                // This when is an expression with no else branch, so it must cover every
                // LocationError case to compile.
                containerView.info_text.text = when (locationError) {
                    LocationError.NO_PERMISSION -> containerView.context.getString(R.string.location_permission_denied)
                    LocationError.LOCATION_DISABLED -> containerView.context.getString(R.string.location_disabled)
                    LocationError.NO_LOCATION -> containerView.context.getString(R.string.the_location_not_found)
                    LocationError.OUT_OF_ROUTE -> containerView.context.getString(R.string.you_are_out_of_route)
                }
            }
            else -> containerView.info_text.evanesceView()
        }
    }

    /**
     * The text and its icon are always shown or hidden together. A null distance hides both, even
     * while navigating.
     */
    fun bindDistanceToEnd(isNavigating: Boolean, distance: Distance?) {
        if (!isNavigating || distance == null) {
            containerView.distance_to_end.evanesceView()
            containerView.distance_to_end_icon.evanesceView()
        } else {
            containerView.distance_to_end.showView()
            containerView.distance_to_end_icon.showView()
            containerView.distance_to_end.text = distance.toStringKmMetres()
        }
    }

    /**
     * The separator is hidden together with the time views. Both a non-navigating state and a null
     * duration leave all three hidden.
     */
    fun bindTimeToEnd(isNavigating: Boolean, duration: Duration?) {
        if (!isNavigating || duration == null) {
            containerView.text_separator.evanesceView()
            containerView.time_to_end.evanesceView()
            containerView.time_to_end_icon.evanesceView()
        } else {
            containerView.time_to_end.showView()
            containerView.time_to_end_icon.showView()
            containerView.text_separator.showView()

            // Expected arrival clock time: now plus the remaining duration
            val timeFormat = SimpleDateFormat("HH:mm")
            // Epoch milliseconds are turned into a Duration so the remaining time can be added.
            // For example, at 14:50 local time with 25 minutes left, the result formats as 15:15.
            val future = System.currentTimeMillis().milliseconds + duration
            val timeFuture = timeFormat.format(Date(future.inWholeMilliseconds))

            // Gives the remaining duration followed by the arrival time in parentheses, such as
            // "<duration> (15:15)". If the device language code is not a known Language, ENGLISH
            // is used.
            containerView.time_to_end.text = StringBuilder()
                .append(duration.toStringSecond(Language.fromCode(Locale.getDefault().language) ?: Language.ENGLISH))
                .append(" (").append(timeFuture).append(")")
                .toString()
        }
    }

    /**
     * With a null duration, only the walk label is shown. Otherwise the label is followed by a
     * newline, a space and the duration, in the same language fallback as bindTimeToEnd.
     */
    fun bindWalkTimeToEnd(duration: Duration?) {
        containerView.text_walk.text =
            if (duration == null) containerView.context.getString(R.string.walk)
            else StringBuilder()
                .append(containerView.context.getString(R.string.walk))
                .append("\n ")
                .append(duration.toStringSecond(Language.fromCode(Locale.getDefault().language) ?: Language.ENGLISH))
                .toString()
    }

    /**
     * Follows the same pattern as bindWalkTimeToEnd, but uses the bike label.
     */
    fun bindBikeTimeToEnd(duration: Duration?) {
        containerView.text_bike.text =
            if (duration == null) containerView.context.getString(R.string.bike)
            else StringBuilder()
                .append(containerView.context.getString(R.string.bike))
                .append("\n ")
                .append(duration.toStringSecond(Language.fromCode(Locale.getDefault().language) ?: Language.ENGLISH))
                .toString()
    }

    /**
     * Follows the same pattern as bindWalkTimeToEnd, but uses the car label.
     */
    fun bindCarTimeToEnd(duration: Duration?) {
        containerView.text_car.text =
            if (duration == null) containerView.context.getString(R.string.car)
            else StringBuilder()
                .append(containerView.context.getString(R.string.car))
                .append("\n ")
                .append(duration.toStringSecond(Language.fromCode(Locale.getDefault().language) ?: Language.ENGLISH))
                .toString()
    }

    /**
     * Unlike the distance and time views, the speed views are hidden with hideView rather than
     * evanesceView.
     */
    fun bindCurrentSpeed(isNavigating: Boolean, currentSpeed: Double?) {
        if (!isNavigating || currentSpeed == null) {
            containerView.speed_icon.hideView()
            containerView.speed_text.hideView()
        } else {
            containerView.speed_icon.showView()
            containerView.speed_text.showView()
            // toInt cuts off the fraction, so 12.9 is shown as "12 km /h". The unit text is fixed
            // and does not follow the locale.
            containerView.speed_text.text = "${currentSpeed.toInt()} km /h"
        }
    }

    /**
     * By default the mode selector is shown unless isError is true. Passing
     * canChangeNavigationType = false hides it regardless of isError.
     */
    fun setNavigation(
        isNavigating: Boolean,
        isError: Boolean,
        navigationType: NavigationType,
        canChangeNavigationType: Boolean = true
    ) {
        // All three icons and labels are reset to dark gray first, so that a mode highlighted by
        // an earlier call does not stay coloured.
        containerView.image_walk.setTintColorResource(R.color.dark_gray)
        containerView.image_bike.setTintColorResource(R.color.dark_gray)
        containerView.image_car.setTintColorResource(R.color.dark_gray)
        containerView.text_walk.setTextColor(
            loadColor(
                containerView.context,
                R.color.dark_gray
            )
        )
        containerView.text_bike.setTextColor(
            loadColor(
                containerView.context,
                R.color.dark_gray
            )
        )
        containerView.text_car.setTextColor(
            loadColor(
                containerView.context,
                R.color.dark_gray
            )
        )
        // bindTimeToEnd also sets the visibility of this icon, so the order of calls matters.
        if (isNavigating) {
            containerView.time_to_end_icon.showView()
        } else {
            containerView.time_to_end_icon.evanesceView()
        }
        // The mode icons, labels and both dividers are hidden as one group, either when switching
        // is not allowed or when there is an error.
        if (!canChangeNavigationType || isError) {
            containerView.image_walk.hideView()
            containerView.image_bike.hideView()
            containerView.image_car.hideView()
            containerView.text_walk.hideView()
            containerView.text_bike.hideView()
            containerView.text_car.hideView()
            containerView.divider1.hideView()
            containerView.divider2.hideView()
        } else {
            containerView.image_walk.showView()
            containerView.image_bike.showView()
            containerView.image_car.showView()
            containerView.text_walk.showView()
            containerView.text_bike.showView()
            containerView.text_car.showView()
            containerView.divider1.showView()
            containerView.divider2.showView()
        }

        // The when is a statement compared by equality. If navigationType matches none of the
        // three values, every mode stays gray and the time icon keeps its previous image.
        when (navigationType) {
            NavigationTypes.foot -> {
                containerView.time_to_end_icon.setImageResource(R.drawable.ic_directions_walk)
                // The theme attribute colorSecondary is first resolved to a colour resource, which
                // is then used both to tint the icon and to colour the label.
                containerView.image_walk.setTintColorResource(containerView.context.getAttrColorRes(R.attr.colorSecondary))
                containerView.text_walk.setTextColor(
                    loadColor(
                        containerView.context,
                        containerView.context.getAttrColorRes(R.attr.colorSecondary)
                    )
                )
            }
            NavigationTypes.bike -> {
                containerView.time_to_end_icon.setImageResource(R.drawable.ic_directions_bike)
                containerView.image_bike.setTintColorResource(containerView.context.getAttrColorRes(R.attr.colorSecondary))
                containerView.text_bike.setTextColor(
                    loadColor(
                        containerView.context,
                        containerView.context.getAttrColorRes(R.attr.colorSecondary)
                    )
                )
            }
            NavigationTypes.car -> {
                containerView.time_to_end_icon.setImageResource(R.drawable.ic_directions_car)
                containerView.image_car.setTintColorResource(containerView.context.getAttrColorRes(R.attr.colorSecondary))
                containerView.text_car.setTextColor(
                    loadColor(
                        containerView.context,
                        containerView.context.getAttrColorRes(R.attr.colorSecondary)
                    )
                )
            }
        }
    }

    /**
     * These two methods only change the visibility of the sliding container. The bound contents
     * are left as they are.
     */
    fun hideBottomPanel() {
        containerView.sliding.hideView()
    }

    fun showBottomPanel() {
        containerView.sliding.showView()
    }
}

// View lookups inside the navigation panel layout
private val View.info_text: TextView get() = findViewById(R.id.info_text)
/**
 * Each getter calls findViewById on every access. A method that touches the same view several
 * times searches the hierarchy again each time.
 */
private val View.distance_to_end: TextView get() = findViewById(R.id.distance_to_end)
private val View.distance_to_end_icon: ImageView get() = findViewById(R.id.distance_to_end_icon)
private val View.time_to_end: TextView get() = findViewById(R.id.time_to_end)
private val View.time_to_end_icon: ImageView get() = findViewById(R.id.time_to_end_icon)
private val View.text_separator: TextView get() = findViewById(R.id.text_separator)
private val View.text_walk: TextView get() = findViewById(R.id.text_walk)
private val View.text_bike: TextView get() = findViewById(R.id.text_bike)
private val View.text_car: TextView get() = findViewById(R.id.text_car)
private val View.speed_icon: ImageView get() = findViewById(R.id.speed_icon)
private val View.speed_text: TextView get() = findViewById(R.id.speed_text)
private val View.image_walk: ImageView get() = findViewById(R.id.image_walk)
private val View.image_bike: ImageView get() = findViewById(R.id.image_bike)
private val View.image_car: ImageView get() = findViewById(R.id.image_car)
private val View.divider1: View get() = findViewById(R.id.divider1)
private val View.divider2: View get() = findViewById(R.id.divider2)
/**
 * The sliding panel is a ConstraintLayout, and it is used only by hideBottomPanel and
 * showBottomPanel.
 */
private val View.sliding: ConstraintLayout get() = findViewById(R.id.sliding)

/*
 * Shows long Snackbars saying that an item was added to or removed from favourites. Each show
 * method picks an anchor: the activity's content view when no view was given, otherwise that view.
 * It then styles the bar through setAndGetSnackbar and shows it. Default colours are white text on
 * the theme's colorPrimary.
 */
package pl.norririo.treespot.componentFavourites.ui

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import com.google.android.material.snackbar.Snackbar
import pl.norririo.library.view_utils_library.getAttrColorRes
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.treespot.componentFavourites.R

class FavouritesSnackbar(private val context: Context, private val view: View? = null) {

    fun showAdded(
        @ColorInt textColor: Int = loadColor(context, R.color.white),
        @ColorInt backgroundColor: Int = loadColor(context, getAttrColorRes(context, R.attr.colorPrimary)),
        setAction: Boolean = true,
        action: () -> Unit,
    ) {
        if (view == null) {
            prepareSnackbar(
                R.string.added_to_favorites,
                textColor,
                backgroundColor
            ).apply {
                // The first setAction is the Boolean parameter; the second is Snackbar's method,
                // which adds a "see" button that runs action.
                if (setAction) setAction(context.getString(R.string.see)) {
                    action()
                }
            }
                .show()
        } else {
            prepareSnackbar(
                R.string.added_to_favorites,
                view,
                textColor,
                backgroundColor
            ).apply {
                if (setAction) setAction(context.getString(R.string.see)) {
                    action()
                }
            }
                .show()
        }
    }

    /**
     * Works like showAdded but never adds an action button.
     */
    fun showRemoved(
        @ColorInt textColor: Int = loadColor(context, R.color.white),
        @ColorInt backgroundColor: Int = loadColor(context, getAttrColorRes(context, R.attr.colorPrimary)),
    ) {
        if (view == null) {
            prepareSnackbar(
                R.string.removed_from_favorites,
                textColor,
                backgroundColor
            )
                .show()
        } else {
            prepareSnackbar(
                R.string.removed_from_favorites,
                view,
                textColor,
                backgroundColor
            )
                .show()
        }
    }

    /**
     * Anchors on android.R.id.content of the context, so context must be an Activity or the cast
     * throws ClassCastException.
     */
    fun prepareSnackbar(
        text: Int,
        @ColorInt textColor: Int,
        @ColorInt backgroundColor: Int,
    ): Snackbar {
        return Snackbar.make(
            (context as Activity).findViewById(android.R.id.content),
            context.getString(text),
            Snackbar.LENGTH_LONG
        ).setAndGetSnackbar(
            textColor,
            backgroundColor
        )
    }

    /**
     * Used whenever a view was passed in; Snackbar.make searches upward from this view for a
     * parent to attach to.
     */
    fun prepareSnackbar(
        text: Int,
        view: View,
        @ColorInt textColor: Int,
        @ColorInt backgroundColor: Int,
    ): Snackbar {
        return Snackbar.make(
            view,
            context.getString(text),
            Snackbar.LENGTH_LONG
        ).setAndGetSnackbar(
            textColor,
            backgroundColor
        )
    }

    private fun Snackbar.setAndGetSnackbar(
        @ColorInt textColor: Int,
        @ColorInt backgroundColor: Int,
    ): Snackbar {
        // The action label shares the message's text colour.
        setTextColor(textColor)
        setActionTextColor(textColor)
        // Inside this extension, view is the Snackbar's own view, not the class property, so the
        // background and the 0.9 alpha apply to the bar itself.
        view.apply {
            setBackgroundColor(backgroundColor)
            alpha = 0.9f
        }
        return this
    }


}

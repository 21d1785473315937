/*
 * Resolves colour resources and theme attributes into colour values. Each helper comes as an
 * extension and as a plain function for Java callers. @JvmName gives each plain function its own
 * JVM name, because otherwise it would compile to the same static signature as its extension and
 * clash.
 */
package pl.norririo.library.view_utils_library

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment

@ColorInt
fun Context.loadColor(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

@ColorInt
@JvmName("loadColorOf")
fun loadColor(context: Context, @ColorRes color: Int): Int = context.loadColor(color)

/**
 * requireContext throws IllegalStateException when the fragment is not attached to a context.
 */
@ColorInt
fun Fragment.loadColor(@ColorRes color: Int): Int = requireContext().loadColor(color)

/** The colour resource that the theme attribute [attr] points at. */
@ColorRes
fun Context.getAttrColorRes(@AttrRes attr: Int): Int =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }.resourceId

@ColorRes
@JvmName("getAttrColorResOf")
fun getAttrColorRes(context: Context, @AttrRes attr: Int): Int = context.getAttrColorRes(attr)

/**
 * Wraps a single colour in a ColorStateList, so the tint is the same in every view state.
 */
fun ImageView.setTintColorResource(@ColorRes color: Int) =
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.loadColor(color)))

package pl.norririo.library.view_utils_library.color

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils

/** A colour as an ARGB int. */
data class ColorValue(@ColorInt val colorValue: Int) {

    /** The same colour with alpha [alpha] (0-255). */
    fun applyAlpha(alpha: Int) = ColorValue(ColorUtils.setAlphaComponent(colorValue, alpha))

    companion object {
        fun fromResource(@ColorRes color: Int, resources: Resources) =
            ColorValue(ResourcesCompat.getColor(resources, color, null))
    }
}

/** The colour of the theme attribute [attr], whether it holds a colour or points at a colour resource. */
fun Context.loadColorAttr(@AttrRes attr: Int): ColorValue {
    val value = TypedValue().also { theme.resolveAttribute(attr, it, true) }
    return if (value.resourceId != 0) ColorValue.fromResource(value.resourceId, resources) else ColorValue(value.data)
}

/*
 * Maps an icon code to a packaged drawable, or null when none matches.
 */
package pl.norririo.library.android_weather_library.translator

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class IconTranslator(private val context: Context) {
    fun getIcon(icon: String): Drawable? {
        // Looks up drawable "_x" for code "x"; getIdentifier returns 0 when no such resource
        // exists.
        val resID = context.resources.getIdentifier("_$icon", "drawable", context.packageName)
        return if (resID == 0) null else ContextCompat.getDrawable(context, resID)
    }
}

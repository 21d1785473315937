/*
 * Immutable colours and screen density for drawing cluster icons, made only through the Builder,
 * which defaults to a dark grey circle with a white stroke and white text.
 */
package library.admistad.pl.map_library.Clustering

import android.content.Context
import android.graphics.Color

// Colours of the cluster icons (a circle with the number of items); [density] scales their size.
class IconStyle private constructor(
    val clusterBackgroundColor: Int,
    val clusterStrokeColor: Int,
    val clusterTextColor: Int,
    val density: Float
) {

    class Builder(context: Context) {
        /**
         * Taken once from the context's display metrics, for example 2.0 on an xhdpi screen; none
         * of the setters can change it.
         */
        private val density = context.resources.displayMetrics.density
        private var backgroundColor = Color.DKGRAY
        private var strokeColor = Color.WHITE
        private var textColor = Color.WHITE

        fun setClusterBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setClusterStrokeColor(color: Int) = apply { strokeColor = color }
        fun setClusterTextColor(color: Int) = apply { textColor = color }
        fun build() = IconStyle(backgroundColor, strokeColor, textColor, density)
    }
}

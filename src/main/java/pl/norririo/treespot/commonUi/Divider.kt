/*
 * An ImageView drawn as a black divider line with 16dp of horizontal padding.
 */
package pl.norririo.treespot.commonUi

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import pl.norririo.library.view_utils_library.dip

class Divider(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    init {
        setBackgroundColor(Color.BLACK)
        // This runs after the superclass constructor has applied the XML attributes, so it
        // replaces any left or right padding set in layout XML.
        setPadding(context.dip(16), 0, context.dip(16), 0)
    }
}

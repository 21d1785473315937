/*
 * Compound view showing an icon and a label: it inflates intro_button into itself and, when XML
 * attributes are given, fills its image and text views from the ResidingMenuButton styleable.
 */
package pl.norririo.treespot.jaworzno.ui.home

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.treespot.jaworzno.R

class IntroButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.intro_button, this)

        if (attrs != null) {
            val styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.ResidingMenuButton)
            try {
                // Indexes 0 and 1 follow that styleable's attribute order; an attribute left out
                // yields null, leaving its view empty.
                val drawable = styledAttributes.getDrawable(0)
                val text = styledAttributes.getString(1)
                findViewById<ImageView>(R.id.intro_drawable).setImageDrawable(drawable)
                findViewById<TextView>(R.id.intro_text).text = text
            } finally {
                // In finally so the TypedArray is recycled even if a lookup throws.
                styledAttributes.recycle()
            }
        }

    }
}

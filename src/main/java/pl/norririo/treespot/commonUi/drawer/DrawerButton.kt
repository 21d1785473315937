/*
 * Compound drawer entry that inflates its layout into itself and fills the icon and label from XML
 * attributes. The attributes are read only when attrs is present, so an instance built in code
 * keeps whatever the layout defines.
 */
package pl.norririo.treespot.commonUi.drawer

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.treespot.commonModel.R
import pl.norririo.treespot.commonUi.databinding.DrawerButtonBinding

class DrawerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val binding = DrawerButtonBinding.inflate(layoutInflater, this, true)
        attrs?.let {
            val typedArray = getContext().obtainStyledAttributes(it, R.styleable.DrawerMenuButton)
            try {
                with(typedArray) {
                    // Missing attributes come back as null, which clears the icon or text set in
                    // the layout.
                    val imageDrawable = getDrawable(R.styleable.DrawerMenuButton_buttonImageSource)
                    val introText = getString(R.styleable.DrawerMenuButton_buttonText)
                    binding.introDrawable.setImageDrawable(imageDrawable)
                    binding.introText.text = introText
                }
            } finally {
                // Recycling in finally returns the typed array even when reading an attribute
                // throws.
                typedArray.recycle()
            }
        }
    }

}

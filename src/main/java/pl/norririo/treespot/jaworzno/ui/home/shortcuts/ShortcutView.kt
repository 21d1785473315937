/*
 * Renders one Shortcut. It inflates its layout into itself, sets the label from the string
 * resource and loads the icon into the icon view. A tap anywhere on the view runs the shortcut's
 * action.
 */
package pl.norririo.treespot.jaworzno.ui.home.shortcuts

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.jaworzno.R

class ShortcutView(
    context: Context,
    val shortcut: Shortcut,
) : ConstraintLayout(context, null) {

    init {
        // With attachToRoot true, the inflated children become children of this ConstraintLayout.
        layoutInflater.inflate(R.layout.view_shortcut, this, true)
        with(this) {
            findViewById<TextView>(R.id.shortcut_name).setText(shortcut.nameRes)
            shortcut.icon.load(this).loadInto(findViewById(R.id.shortcut_icon))
            onClick {
                shortcut.onClick()
            }
        }
    }
}

/*
 * A dialog with two share choices; each button reports its DialogShareType through onButtonClick
 * and then dismisses the dialog. If onButtonClick is null, a click only dismisses it. The
 * listeners are bound in onCreate after setContentView, because findViewById can only find views
 * once the layout is set.
 */
package pl.norririo.treespot.componentMap.cumulative.longClickCloud

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.componentMap.R

class ShareDialog(
    context: Context,
) : Dialog(context) {

    var onButtonClick: ((DialogShareType) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)
        findViewById<TextView>(R.id.share_location).onClick {
            onButtonClick?.invoke(DialogShareType.SHARE_LOCATION)
            dismiss()
        }
        findViewById<TextView>(R.id.open_google_maps).onClick {
            onButtonClick?.invoke(DialogShareType.OPEN_GOOGLE_MAPS)
            dismiss()
        }
    }

}

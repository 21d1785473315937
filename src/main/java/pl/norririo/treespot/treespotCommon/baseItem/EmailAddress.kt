package pl.norririo.treespot.treespotCommon.baseItem

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns

// An item's e-mail address (item.email).
data class EmailAddress(val address: String?) {

    fun isValid(): Boolean = address != null && Patterns.EMAIL_ADDRESS.matcher(address).matches()

    // Opens a new message to the address in the user's mail app.
    fun writeTo(context: Context) {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
    }
}

/*
 * Shows a contact dialog with two actions: dialing a fixed phone number, or composing an e-mail to
 * a fixed address through an app chooser. The layout is inflated in onCreateView, and
 * onViewCreated attaches a click handler to each action view. Each handler dismisses the dialog
 * after launching its intent.
 */
package pl.norririo.treespot.jaworzno.ui.home.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import pl.norririo.library.android_utils_library.openDialer
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.jaworzno.R

class ContactDialog : DialogFragment() {
    private val PHONE_NUMBER = "+48123456789"
    private val EMAIL_ADDRESS = "contact@app.example"
    /**
     * A getter, so the string is read again on each access; it is null while the fragment has no
     * context.
     */
    private val EMAIL_SUBJECT get() = context?.getString(R.string.comments)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_contact, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            findViewById<TextView>(R.id.call).onClick {
                // The qualifier is needed because inside with(view) a bare context would resolve
                // to the View's context; the fragment's context is nullable, so nothing opens once
                // the fragment is detached.
                this@ContactDialog.context?.openDialer(PHONE_NUMBER)
                dismiss()
            }

            findViewById<TextView>(R.id.write).onClick {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    // This MIME type narrows the chooser to apps that handle e-mail messages.
                    type = "message/rfc822"
                    putExtra(Intent.EXTRA_TITLE, EMAIL_SUBJECT)
                    // EXTRA_EMAIL expects an array of addresses, not a single string.
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(EMAIL_ADDRESS))
                    putExtra(Intent.EXTRA_SUBJECT, EMAIL_SUBJECT)
                }
                // If no app matches, the exception is swallowed and the dialog still closes below.
                try {
                    startActivity(Intent.createChooser(intent, getString(R.string.send)))
                }catch (_: ActivityNotFoundException){
                    // No app can handle the e-mail intent
                }
                dismiss()
            }
        }
    }
}

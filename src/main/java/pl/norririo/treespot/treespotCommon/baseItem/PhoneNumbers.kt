/*
 * Holds an item's phone numbers and opens the dialer on one of them. A single number is dialled
 * directly, while any other count goes through PhoneNumbersDialog, which lists the numbers and
 * dials the tapped one.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

// An item's phone numbers (item.phones).
data class PhoneNumbers(val numbers: List<String>) {

    fun isNotEmpty(): Boolean = numbers.isNotEmpty()

    // Opens the dialer on the number; of several numbers the user picks one first.
    fun openDialer(context: Context, fragmentManager: FragmentManager) {
        // Zero numbers also take the dialog branch, which then shows an empty list.
        if (numbers.size == 1) {
            dial(context, numbers.first())
        } else {
            // The numbers travel in the arguments so that a recreated dialog can rebuild its list.
            PhoneNumbersDialog().apply { arguments = bundleOf(NUMBERS to numbers.toTypedArray()) }.show(fragmentManager, null)
        }
    }
}

class PhoneNumbersDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! holds only for dialogs created by openDialer, which always sets this array.
        val numbers = requireArguments().getStringArray(NUMBERS)!!
        return AlertDialog.Builder(requireContext())
            .setItems(numbers) { _, which -> dial(requireContext(), numbers[which]) }
            .create()
    }
}

private const val NUMBERS = "numbers"

private fun dial(context: Context, number: String) {
    // ACTION_DIAL only fills in the dialer, and the user still places the call.
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
}

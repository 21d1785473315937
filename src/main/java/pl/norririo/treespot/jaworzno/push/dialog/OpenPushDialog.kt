/*
 * create packs the push's code and title into the fragment's arguments. onCreateDialog reads them
 * back, shows the title with a waiting message, and asks OpenPushViewModel to open the code. The
 * dialog then follows the view model's state: Open navigates to the item's detail and dismisses
 * the dialog, while Failed swaps in the missing-item message.
 */
package pl.norririo.treespot.jaworzno.push.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.getTitle
import pl.norririo.library.android_utils_library.putTitle
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.push.openDetail

/** Shows a push's message while the data sync runs, then opens the push's item, or says that it isn't in the guide. */
class OpenPushDialog : DialogFragment() {

    private val viewModel: OpenPushViewModel by viewModel()
    private val navigationProvider: AppNavigationProvider by ParentActivityDelegate()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(arguments.getTitle())
            .setMessage(R.string.push_wait_for_sync)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        // Observed with the fragment as owner, because a DialogFragment has no view lifecycle yet
        // while its dialog is being created.
        viewModel.state.observe(this) { state ->
            when (state) {
                is OpenPushViewModel.State.Open -> {
                    navigationProvider.appNavigation.openDetail(state.item.itemId, state.type)
                    dismiss()
                }
                OpenPushViewModel.State.Failed -> dialog.setMessage(getString(R.string.push_item_missing))
            }
        }
        // If the arguments hold no readable code, loading never starts, and the dialog keeps the
        // waiting message until the user taps OK.
        TreespotCode.from(arguments)?.let(viewModel::open)
        return dialog
    }

    companion object {
        fun create(title: String, code: TreespotCode) = OpenPushDialog().apply {
            arguments = code.toBundle().putTitle(title)
        }
    }
}

/*
 * Drives a settings panel made of a progress view, an info text and one action button, switching
 * it between loading, error and database-status states. The caller chooses the state: showError
 * calls hideLoading itself, while showLoading never touches the button and fills the info text
 * only for SERVICE loading. showError and showDbInfo share the same action button, giving it the
 * label and click callback that fit the current state.
 */
package pl.norririo.treespot.featureSettings.binder

import android.view.View
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.LoadingType
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.featureSettings.R
import pl.norririo.treespot.featureSettings.databinding.SettingsDatabaseBinding

class DatabaseViewBinder(private val settingsLayout: SettingsDatabaseBinding) {
    fun showLoading(
        loadingType: LoadingType
    ) {
        settingsLayout.progressView.visibility = View.VISIBLE
        // For any other LoadingType the info text keeps whatever visibility and text it already
        // had.
        if(loadingType == LoadingType.SERVICE) {
            settingsLayout.infoText.visibility = View.VISIBLE
            settingsLayout.infoText.text =
                TreespotApplication.getString(R.string.downloading_data_in_progress)
        }
    }

    fun hideLoading() {
        settingsLayout.progressView.visibility = View.GONE
    }

    fun hideError() {
        settingsLayout.actionButton.visibility = View.GONE
        settingsLayout.infoText.visibility = View.GONE
    }

    fun showError(errorMessage: String?, onErrorClick: () -> Unit) {
        hideLoading()
        settingsLayout.actionButton.visibility = View.VISIBLE
        settingsLayout.actionButton.text = TreespotApplication.getString(R.string.try_again)
        // A null message leaves the info text untouched, so an earlier message or database status
        // may stay on screen.
        errorMessage?.apply {
            settingsLayout.infoText.visibility = View.VISIBLE
            settingsLayout.infoText.text = errorMessage
        }
        settingsLayout.actionButton.onClick { onErrorClick() }
    }

    fun showDbInfo(isActual: Boolean, startTaskService: () -> Unit) {
        settingsLayout.infoText.visibility = View.VISIBLE
        // true hides the action button; false shows it labelled as an update button that runs
        // startTaskService when clicked.
        when(isActual) {
            true -> {
                settingsLayout.infoText.text =
                    TreespotApplication.getString(R.string.database_is_up_to_date)
                settingsLayout.actionButton.visibility = View.GONE
            }
            false -> {
                settingsLayout.infoText.text =
                    TreespotApplication.getString(R.string.update_database_2)
                settingsLayout.actionButton.visibility = View.VISIBLE
                settingsLayout.actionButton.text = TreespotApplication.getString(R.string.update)
                settingsLayout.actionButton.onClick { startTaskService() }
            }
        }
    }
}

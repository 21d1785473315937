/*
 * One snapshot of the database card; the defaults mean idle, no error, not known current.
 */
package pl.norririo.framework.core_treespot_framework.settings.viewModel.database

data class SettingsViewState(
    val loadingType: LoadingType = LoadingType.NONE,
    val showError: Boolean = false,
    val errorMessage: String? = null,
    val isDatabaseUpToDate: Boolean = false
)

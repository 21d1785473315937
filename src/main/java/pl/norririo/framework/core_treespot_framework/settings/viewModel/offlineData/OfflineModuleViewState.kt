/*
 * The defaults describe the first load: loading, no error, nothing synchronized or cached.
 */
package pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData

data class OfflineModuleViewState(
    val isLoading: Boolean = true,
    val showError: Boolean = false,
    val isSynchronized: Boolean = false,
    val cachedFiles: Int = 0,
    val totalFiles: Int = 0,
    val sizeMB: Float = 0f
)

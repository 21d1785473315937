package pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData

/** Whether the user keeps a kind of offline data synchronized. */
sealed class OfflineDataResult {
    object Synchronized : OfflineDataResult()
    object NotSynchronized : OfflineDataResult()
}

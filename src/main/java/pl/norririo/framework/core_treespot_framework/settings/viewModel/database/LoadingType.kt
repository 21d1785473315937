package pl.norririo.framework.core_treespot_framework.settings.viewModel.database

enum class LoadingType {
    NONE,
    /** Asking the server whether a newer database exists. */
    CHECKING,
    /** The background service is downloading the database. */
    SERVICE
}

package pl.norririo.framework.core_treespot_framework.settings.viewModel.database

import pl.norririo.framework.core.taskSystem.ServiceTask

sealed class SettingsDatabaseViewEffect {
    /** Start the background service with these tasks, each with its order. */
    class Synchronize(val tasks: List<Pair<ServiceTask, Int>>) : SettingsDatabaseViewEffect()
}

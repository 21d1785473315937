package pl.norririo.framework.core_treespot_framework.tasks

import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.settings.model.OfflineDataType

/** Which service tasks, each with its order (see Bundle.putServiceTask), synchronize what. */
interface ServiceTaskProvider {

    /** The tasks that bring the database up to date. */
    fun getDatabaseTasks(): List<Pair<ServiceTask, Int>>

    /** The tasks that download [type] for use offline. */
    fun getOfflineDataTasks(type: OfflineDataType): List<Pair<ServiceTask, Int>>
}

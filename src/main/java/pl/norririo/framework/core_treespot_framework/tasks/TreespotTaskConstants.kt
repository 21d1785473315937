package pl.norririo.framework.core_treespot_framework.tasks

import pl.norririo.framework.core.taskSystem.ServiceTask

object TreespotTaskConstants {
    /** Downloads the offline map tiles of the area in the extras' "offlineMapsBounds". */
    val DOWNLOAD_MAP_TASK = ServiceTask("DOWNLOAD_MAP_TASK")
}

package pl.norririo.framework.core.taskSystem

/** Names a piece of work the background service is asked to run (see Bundle.putServiceTask). */
data class ServiceTask(val key: String)

package pl.norririo.framework.core_treespot_framework.tasks

/** The [ServiceTaskProvider] of one application component. */
interface CoreTreespotServiceTaskProvider : ServiceTaskProvider

/*
 * Choices shown by ShareDialog and passed back through its onButtonClick callback.
 */
package pl.norririo.treespot.componentMap.cumulative.longClickCloud

enum class DialogShareType { SHARE_LOCATION, OPEN_GOOGLE_MAPS }

/*
 * Gives an item a display name, which list code shows and compares.
 */
package pl.norririo.treespot.treespotCommon.baseItem

interface Named {
    val name: String
}

/*
 * Exposes an AppNavigation instance as a read-only property.
 */
package pl.norririo.treespot.commonModel.app

interface AppNavigationProvider {

    val appNavigation: AppNavigation
}

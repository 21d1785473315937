/*
 * Declares the entry point for starting navigation along a given Navigation.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.navigation

import pl.norririo.library.navigationEngine.navigation.Navigation

interface NavigationPort {

    fun startNavigation(navigation: Navigation)


}

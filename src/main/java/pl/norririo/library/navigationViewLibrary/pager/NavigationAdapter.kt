/*
 * List adapter for the commands pager; its view holders come from NavigationViewHolderManager.
 */
package pl.norririo.library.navigationViewLibrary.pager

import pl.norririo.library.lists.recyclerView.normal.SimpleListAdapter
import pl.norririo.library.navigationViewLibrary.viewData.NavigationCommand

class NavigationAdapter(manager: NavigationViewHolderManager) : SimpleListAdapter<NavigationCommand>(manager)

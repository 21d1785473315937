/*
 * Builds an AppNavigation for a given Android Context.
 */
package pl.norririo.treespot.commonModel.app

import android.content.Context

interface AppNavigationFactory {

    fun fromContext(context: Context): AppNavigation
}

/*
 * Builds an OutsideActivityAppNav from any Context for callers outside AppActivity. Its trailing
 * lambda, which AppActivity fills with ::openQrCodes, is left empty here.
 */
package pl.norririo.treespot.jaworzno.navigation

import android.content.Context
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationFactory
import pl.norririo.treespot.jaworzno.navigation.appNav.OutsideActivityAppNav

class DefaultAppNavigationFactory : AppNavigationFactory {

    override fun fromContext(context: Context): AppNavigation {
        return OutsideActivityAppNav(
            context = context,
        ) {}
    }

}

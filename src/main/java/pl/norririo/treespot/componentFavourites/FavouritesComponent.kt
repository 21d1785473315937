/*
 * Startup initializer that registers the favourites component, together with its
 * dependency-injection module, in the app-wide component registry when it runs.
 */
package pl.norririo.treespot.componentFavourites

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer

import org.koin.core.module.Module

import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponents

@Keep
class FavouritesComponent : ApplicationComponent, Initializer<Unit> {

    override val modules: List<Module> = listOf(FavouritesModule.invoke())

    override fun create(context: Context) {
        ApplicationComponents.registerComponent(this)
    }

    /**
     * Empty list, so no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return mutableListOf()
    }

}

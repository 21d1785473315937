package pl.norririo.treespot.componentMap.moduleConfiguration

import android.content.Context
import androidx.startup.Initializer
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponents

// Registers the map's component while the app starts (listed in the manifest's InitializationProvider)
class TrailNetworkMapInitializer : Initializer<Unit> {
    override fun create(context: Context) = ApplicationComponents.registerComponent(TrailNetworkMapComponent)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

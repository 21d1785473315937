/*
 * Subclassed by the app to give the framework its database, web view and routing configuration,
 * the map's starting camera, and the drawables, icons and image size it shows. Every member is
 * abstract, so a subclass must provide each value.
 */
package pl.norririo.framework.core_treespot_framework.configuration

import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings
import pl.norririo.framework.core_database.configuration.AbstractRouterSettings
import pl.norririo.framework.core_treespot_framework.util.AudioMarkerIcon
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

/** The app's settings, given to the framework through TreespotApplication.settings. */
abstract class AbstractApplicationSettings {
    abstract val databaseSettings: AbstractDatabaseSettings
    abstract val webViewSettings: BaseWebViewSettings
    abstract val routerSettings: AbstractRouterSettings

    /** The city centre and the zoom the maps open at. */
    abstract val baseCameraUpdateIngredients: Pair<LatLng, Float>
    abstract val placeHolderDrawable: Int
    abstract val menuDefaultDirection: Int
    abstract val audioMarkerIcon: AudioMarkerIcon
    abstract val photoSize: ImageSize
}

/*
 * Supplies the app's concrete configuration to AbstractApplicationSettings. It plugs in the
 * sibling DatabaseSettings, WebViewSettings and RouterSettings objects and sets the starting map
 * camera values, the placeholder and audio marker images, and the photo size. It also adds
 * compile-time constants for an external bus app and for two category ids.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import com.google.android.gms.maps.model.LatLng

import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings
import pl.norririo.framework.core_database.configuration.AbstractRouterSettings
import pl.norririo.framework.core_treespot_framework.configuration.AbstractApplicationSettings
import pl.norririo.framework.core_treespot_framework.util.AudioMarkerIcon
import pl.norririo.treespot.commonModel.R
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

object ApplicationSettings : AbstractApplicationSettings() {

    override val databaseSettings: AbstractDatabaseSettings = DatabaseSettings
    override val webViewSettings: BaseWebViewSettings = WebViewSettings
    override val routerSettings: AbstractRouterSettings = RouterSettings
    /**
     * Pairs a LatLng position with the Float 6F.
     */
    override val baseCameraUpdateIngredients: Pair<LatLng, Float> =
        LatLng(50.204832085883986, 19.27688395293416) to 6F
    /**
     * Same no_photo drawable as AppConstants.noPhoto, given here as a raw resource id.
     */
    override val placeHolderDrawable: Int = R.drawable.no_photo
    override val menuDefaultDirection: Int = 1

    /**
     * The string ends with an id= query parameter and holds no package name itself.
     */
    const val BUS_APPLICATION_SECOND_URI_PATH: String =
        "https://play.google.com/store/apps/details?id="
    const val BUS_APP_PACKAGE: String = "pl.kiedyprzyjedzie.mobile.TravellerDroid"

    //Kategoria dla miejsc
    const val PLACES_CATEGORY_ID: Int = 49
    //Kategoria dla miejsc rekreacji
    const val RECREATION_CATEGORY_ID: Int = 53

    override val audioMarkerIcon: AudioMarkerIcon = AudioMarkerIcon.Icon(R.drawable.marker_audio_icon)
    override val photoSize: ImageSize = ImageSize.XLARGE
}

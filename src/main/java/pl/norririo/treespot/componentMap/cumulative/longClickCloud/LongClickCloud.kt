/*
 * Builds the popup view for a long-pressed map point, showing its coordinates in geographic format
 * and offering actions on them. Choosing the end point first calls clickAction, which the manager
 * wires to remove the cloud, and then passes the coordinates to endPointClick. The share button
 * opens a ShareDialog. Its choice either shares the coordinate text or opens Google Maps with a
 * marker labelled by a string resource.
 */
package pl.norririo.treespot.componentMap.cumulative.longClickCloud

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import library.admistad.pl.map_library.Cloud.BaseCloudView
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.framework.core.extensions.startGoogleMapsWithMarker
import pl.norririo.framework.core.share.Share
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.componentMap.R

class LongClickCloud(
    container: FrameLayout,
    val clickAction: () -> Unit,
    val endPointClick: (LatLngAlt) -> Unit,
) : BaseCloudView<LocationInfo>(container) {

    private val cloudId = "long_click_cloud"
    override fun getId(): String {
        return cloudId
    }

    override fun prepareView(item: LocationInfo): View =
        getInflater().inflate(R.layout.long_click_cloud_view, null).apply {
            findViewById<TextView>(R.id.lat_long)
                .setText(item.latLong.toGeographicCoordinateFormat())
            findViewById<TextView>(R.id.set_end_point).onClick {
                // clickAction runs before endPointClick, so with the manager's wiring the cloud is
                // removed before the caller receives the point.
                clickAction()
                endPointClick(item.latLong)
            }
            findViewById<TextView>(R.id.set_end_point_google_maps)
                ?.onClick {
                    getContext().startGoogleMapNavigation(item.latLong)
                }

            findViewById<View>(R.id.share).onClick {
                val dialog = ShareDialog(getContext())
                dialog.onButtonClick = { type ->
                    when (type) {
                        DialogShareType.SHARE_LOCATION -> {
                            Share.Text(
                                item.latLong.toGeographicCoordinateFormat()
                            )
                                .execute(getContext())
                        }

                        DialogShareType.OPEN_GOOGLE_MAPS -> {
                            getContext().startGoogleMapsWithMarker(
                                item.latLong,
                                getContext().getString(R.string.point_on_map)
                            )
                        }
                    }
                }
                dialog.show()
            }
        }
}

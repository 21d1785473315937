/*
 * Holds the last camera position in one mutable property, shared across fragment views.
 */
package pl.norririo.treespot.commonMap

import com.google.android.gms.maps.model.CameraPosition

internal object CameraPositionHolder {

    var cameraPosition: CameraPosition? = null

}

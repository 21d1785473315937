/*
 * Loads a MapRoute in a suspend call; being Parcelable, a provider can be written into a Parcel.
 */
package pl.norririo.treespot.componentMap.mapRoute

import android.os.Parcelable

interface MapRouteProvider: Parcelable {
    suspend fun load(): MapRoute
}

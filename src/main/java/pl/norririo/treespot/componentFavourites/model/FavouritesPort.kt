/*
 * Host callbacks toggling the map button and opening place or trip details.
 */
package pl.norririo.treespot.componentFavourites.model

import pl.norririo.treespot.guideCommon.item.ItemId

interface FavouritesPort {
    fun showMapButton()
    fun hideMapButton()
    fun startPlaceDetail(itemId: ItemId)
    fun startTripDetail(itemId: ItemId)
}

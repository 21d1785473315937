/*
 * Navigation callbacks for the places widget: full list, or one place.
 */
package pl.norririo.treespot.componentCategories.widgetPlaces

import pl.norririo.treespot.guideCommon.item.ItemId

interface RecommendedPlaceListPort {

    fun openPlaces()

    fun navigateToPlaceDetail(placeId: ItemId)
}

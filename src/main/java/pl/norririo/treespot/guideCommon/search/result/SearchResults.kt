/*
 * Defines the result types that the guide's search sources return. There is one type for each item
 * kind plus a named map location. Each type maps its own fields onto DefaultSearchResult's icon
 * and queryKey. Only place and location results carry a position.
 */
package pl.norririo.treespot.guideCommon.search.result

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.searchLibrary.result.DefaultSearchResult
import pl.norririo.treespot.guideCommon.item.ItemId

// Guide items found by their names (the search sources of guideCommon.search.source).

@Serializable
class SearchResultPlace(val id: ItemId, val title: String, val photo: Photo, val latLng: LatLngAlt) : DefaultSearchResult() {
    /**
     * icon and queryKey are getters with no backing field, so serialization stores only the
     * constructor properties.
     */
    override val icon get() = photo
    override val queryKey get() = title
}

/**
 * Has the same shape as the place result but without a position.
 */
@Serializable
class SearchResultTrip(val id: ItemId, val title: String, val photo: Photo) : DefaultSearchResult() {
    override val icon get() = photo
    override val queryKey get() = title
}

@Serializable
class SearchResultArticle(val id: ItemId, val title: String, val photo: Photo) : DefaultSearchResult() {
    override val icon get() = photo
    override val queryKey get() = title
}

@Serializable
class SearchResultEvent(val id: ItemId, val title: String, val photo: Photo) : DefaultSearchResult() {
    override val icon get() = photo
    override val queryKey get() = title
}

// A named point on the map
@Serializable
class SearchResultLocation(val location: Location) : DefaultSearchResult() {
    /**
     * A location never carries a photo, so callers must handle a null icon.
     */
    override val icon: Photo? get() = null
    override val queryKey get() = location.name

    /**
     * Needs to be serializable because the outer result stores it as a property.
     */
    @Serializable
    data class Location(val name: String, val position: LatLngAlt)
}

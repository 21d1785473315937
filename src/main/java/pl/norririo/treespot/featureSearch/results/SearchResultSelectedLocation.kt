/*
 * A search result for one concrete coordinate, carrying the caller's icon and using the
 * coordinate's geographic text as its key.
 */
package pl.norririo.treespot.featureSearch.results

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.searchLibrary.result.DefaultSearchResult

@Serializable
internal class SearchResultSelectedLocation(
    val latLng: LatLngAlt, override val icon: Photo
) : DefaultSearchResult() {

    /**
     * Computed once at construction from latLng.
     */
    override val queryKey = latLng.toGeographicCoordinateFormat()
}

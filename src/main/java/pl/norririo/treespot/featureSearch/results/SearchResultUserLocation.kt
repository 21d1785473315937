/*
 * A singleton search result for the user's own location, with a fixed location icon; deserializing
 * it gives back this same instance.
 */
package pl.norririo.treespot.featureSearch.results

import kotlinx.serialization.Serializable
import pl.norririo.framework.core.init.Core
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.searchLibrary.result.DefaultSearchResult
import pl.norririo.treespot.featureSearch.R

@Serializable
internal object SearchResultUserLocation : DefaultSearchResult() {

    override val icon: Photo = Photo.Resource(R.drawable.ic_info_location)
    /**
     * The label is read from the app context when the object is first initialized.
     */
    override val queryKey: String = Core.appContext.getString(R.string.location)
}

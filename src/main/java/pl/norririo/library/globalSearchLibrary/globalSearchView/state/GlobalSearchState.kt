package pl.norririo.library.globalSearchLibrary.globalSearchView.state

import kotlinx.serialization.Serializable
import pl.norririo.library.searchLibrary.result.SearchResult

/** What a global search view shows; the app installs the serializers of its [SearchResult] kinds in [bundleSerializer]. */
@Serializable
data class GlobalSearchState(
    val query: String = "",
    val results: List<SearchResult> = emptyList(),
    val visible: Boolean = false
) {
    companion object {
        val bundleSerializer = BundleSerializer(serializer())
    }
}

/*
 * Exposes a fixed list of app screens as a search source; each query is filtered by the clause and
 * capped by the limit, and a nested factory builds the source.
 */
package pl.norririo.treespot.commonModel.screenSearch

import pl.norririo.library.searchLibrary.filter.NameQueryFilter
import pl.norririo.library.searchLibrary.limit.Limit
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.SearchSource
import pl.norririo.library.searchLibrary.source.SourceFactory

class ScreenSearchSource(val screens: List<SearchResultScreen>) : SearchSource {

    override suspend fun query(clause: String, limit: Limit): List<SearchResult> {

        // The filter gets a new copy made by toMutableList, so the stored screens list stays
        // unchanged between queries.
        return NameQueryFilter<SearchResultScreen>(clause).filterLimit(
            screens.toMutableList(),
            limit
        )
    }

    class Factory : SourceFactory {

        override fun create(): SearchSource {
            // Each create call builds new screen instances.
            val screens = listOf(
                SearchResultScreen.Settings(),
                SearchResultScreen.Places(),
                SearchResultScreen.Trips(),
                SearchResultScreen.Favourite()
            )
            return ScreenSearchSource(screens)
        }
    }
}

/*
 * Defines one search backend, which returns the results that match a query clause.
 */
package pl.norririo.library.searchLibrary.engine

import pl.norririo.library.searchLibrary.result.SearchResult

interface SearchEngine {
    suspend fun query(clause: String): List<SearchResult>
}

package pl.norririo.library.searchLibrary.filter

import pl.norririo.library.searchLibrary.limit.Limit
import pl.norririo.library.searchLibrary.result.SearchResult

/** Keeps the results whose name contains the clause, ignoring case, up to the limit. */
class NameQueryFilter<T : SearchResult>(private val clause: String) {

    fun filterLimit(results: MutableList<T>, limit: Limit): List<T> =
        limit.apply(results.filter { it.queryKey.contains(clause, ignoreCase = true) })
}

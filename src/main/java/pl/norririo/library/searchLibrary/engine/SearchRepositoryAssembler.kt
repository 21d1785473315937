package pl.norririo.library.searchLibrary.engine

import pl.norririo.library.searchLibrary.limit.Limit
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.SourceFactory

/** Builds a [SearchEngine] that asks each source, with its own limit, and lists the results in the order the sources were added. */
class SearchRepositoryAssembler {

    private val sources = mutableListOf<Pair<SourceFactory, Limit>>()

    fun withSource(factory: SourceFactory, limit: Limit) = apply { sources += factory to limit }

    fun create(): SearchEngine {
        val sources = sources.map { (factory, limit) -> factory.create() to limit }
        return object : SearchEngine {
            override suspend fun query(clause: String): List<SearchResult> =
                sources.flatMap { (source, limit) -> source.query(clause, limit) }
        }
    }
}

/*
 * Checks that the engine built by SearchRepositoryAssembler queries each added source with the
 * limit given to it and joins the results in the order the sources were added. The fake factory
 * returns its fixed names as results, either filtered by the query text with NameQueryFilter and
 * then limited, or only limited.
 */
package pl.norririo.library.searchLibrary.engine

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.library.searchLibrary.filter.NameQueryFilter
import pl.norririo.library.searchLibrary.limit.Limit
import pl.norririo.library.searchLibrary.limit.NumberLimit
import pl.norririo.library.searchLibrary.result.DefaultSearchResult
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.SearchSource
import pl.norririo.library.searchLibrary.source.SourceFactory

class SearchRepositoryAssemblerTest {

    private fun factory(vararg names: String, byName: Boolean) = object : SourceFactory {
        override fun create() = object : SearchSource {
            override suspend fun query(clause: String, limit: Limit): List<SearchResult> {
                val results = names.map { DefaultSearchResult.Id(it, it) }.toMutableList()
                return if (byName) NameQueryFilter<DefaultSearchResult.Id>(clause).filterLimit(results, limit) else limit.apply(results)
            }
        }
    }

    @Test
    fun queriesEverySourceWithItsLimitInSourceOrder() = runBlocking {
        val engine = SearchRepositoryAssembler()
            .withSource(factory("Rynek", "PARK", "parking", "Spark", byName = true), NumberLimit.of(2))
            .withSource(factory("x", "y", byName = false), NumberLimit.of(1))
            .create()

        // Rynek comes first in its list yet is missing, so the name filter dropped it before the
        // limit of 2 kept PARK and parking; the second source ignores the query and its limit of 1
        // keeps only x.
        assertEquals(listOf("PARK", "parking", "x"), engine.query("park").map { it.queryKey })
    }
}

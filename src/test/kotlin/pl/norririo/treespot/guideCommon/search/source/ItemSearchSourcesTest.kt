/*
 * Queries the place, trip and article search sources on the English sample guide and compares the
 * queryKey of each result. Each source is built by its Factory over a repository. The checks cover
 * substring matching, letter case and the NumberLimit cap.
 */
package pl.norririo.treespot.guideCommon.search.source

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.searchLibrary.limit.NumberLimit
import pl.norririo.treespot.guideRepository.SqlArticleRepository
import pl.norririo.treespot.guideRepository.SqlPlaceRepository
import pl.norririo.treespot.guideRepository.SqlTripRepository
import pl.norririo.treespot.guideRepository.openSampleGuide
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class ItemSearchSourcesTest {

    @Test
    fun sourcesFindItemsByNameWithinTheLimit() = runBlocking {
        openSampleGuide("en")
        val places = PlaceSearchSource.Factory(SqlPlaceRepository()).create()
        // Both names contain an o, and NumberLimit.of(2) allows at most two results.
        assertEquals(listOf("Jaworzno City Museum", "Sosina Lake"), places.query("o", NumberLimit.of(2)).map { it.queryKey })
        // The upper-case query still finds "Sosina trail", so matching ignores case. Only one trip
        // matches, under the limit of three.
        assertEquals(listOf("Sosina trail"), TripSearchSource.Factory(SqlTripRepository()).create().query("SOSINA", NumberLimit.of(3)).map { it.queryKey })
        val articles = ArticleSearchSource.Factory(SqlArticleRepository(), Photo.Resource(0)).create().query("welcome", NumberLimit.of(3))
        assertEquals(listOf("Welcome to Jaworzno"), articles.map { it.queryKey })
    }
}

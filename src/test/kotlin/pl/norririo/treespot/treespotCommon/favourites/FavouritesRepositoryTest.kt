/*
 * Checks that FavouritesRepository reports one place's favourite state as a stream of booleans,
 * and that its list of all favourites follows additions and removals. The state also outlives the
 * repository instance, because a fresh instance reads the same favourites. The sample guide must
 * be opened first.
 */
package pl.norririo.treespot.treespotCommon.favourites

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.treespot.guideRepository.openSampleGuide
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class FavouritesRepositoryTest {

    @Test
    fun addedAndRemovedFavouritesAreObserved() = runBlocking {
        openSampleGuide()
        val repository = FavouritesRepository()
        val church = mutableListOf<Boolean>()
        // take(3) ends the collection after three values, so the join below returns once the
        // removal has been seen.
        val watching = launch { repository.observe(1).take(3).toList(church) }
        // The test waits for the first value, false, before making any change.
        while (church.isEmpty()) yield()
        repository.add(1)
        // the changes are conflated: a removal before the watcher has read the addition would hide both
        while (church.size < 2) yield()
        repository.add(3)
        // Both ids are listed, 1 and then 3.
        assertEquals(listOf(1, 3), repository.observeAll().first())
        repository.remove(1)
        watching.join()
        assertEquals(listOf(false, true, false), church)
        // A new instance sees the removal of 1 and keeps 3.
        assertEquals(listOf(3), FavouritesRepository().observeAll().first())
    }
}

/*
 * Checks that TripDetailFeatureViewModel reloads its trip when the database manager finishes an
 * update. It also checks that the reversed direction is kept when the navigation type changes.
 * Each update() starts a local GuideServer, points the manager at it and runs the update on the IO
 * dispatcher. The model loads through a counting TripDetailRepository over SqlTripRepository and
 * sends navigations as StartNavigation view effects, which a forever observer catches.
 */
package pl.norririo.treespot.guideModel.trip.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.navigationEngine.state.NavigationResult
import pl.norririo.stubs.GuideServer
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.guideRepository.SqlTripRepository
import pl.norririo.treespot.jaworzno.AppStart.waitFor
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

@RunWith(AppTestRunner::class)
class TripDetailFeatureViewModelTest {

    private val servers = mutableListOf<GuideServer>()

    // A stand-in guide server with the sample data, whose database the manager downloads off the main thread
    private fun update(): Deferred<Boolean> {
        // Each call makes a new server on a free port and re-initializes the manager with its URL.
        val server = GuideServer(0, File("stubs/sample-data.sql")).also { servers += it; it.start() }
        TreespotDatabaseManager.initialize(DatabaseManagerInitializator(RuntimeEnvironment.getApplication(),
            listOf(DatabaseConfiguration(42, "http://127.0.0.1:${server.port}/", mutableListOf()))))
        // Returned without awaiting, so a caller can start an update without waiting for it.
        return CoroutineScope(Dispatchers.IO).async { TreespotDatabaseManager.update() }
    }

    // The model stops listening to the (static) database manager when its store is cleared
    private val store = ViewModelStore()

    @After
    fun stop() {
        store.clear()
        servers.forEach { it.stop() }
    }

    @Test
    fun aDatabaseUpdateReloadsTheTripAndANewTypeKeepsTheReversedDirection() {
        // The first update is awaited, so trip 11 exists before the model loads it.
        runBlocking {
            TreespotDatabaseManager.createDatabase()
            update().await()
        }
        var loads = 0
        // The factory wraps the repository to count getTripDetail calls, which is how the reload
        // is detected.
        val model = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = TripDetailFeatureViewModel(object : TripDetailRepository {
                override suspend fun getTripDetail(itemId: ItemId) = SqlTripRepository().getTripDetail(itemId).also { loads++ }
            }, CoroutinePermissions.instance, FavouritesRepository()) as T
        }).get(TripDetailFeatureViewModel::class.java)
        var navigation: Navigation? = null
        // getContentIfNotHandled hands each effect out once; only StartNavigation is kept, and its
        // navigation is stored for the checks.
        model.viewEffectData.observeForever { (it.getContentIfNotHandled() as? TripDetailFeatureViewEffect.StartNavigation)?.let { navigation = it.navigation } }
        model.load(ItemId(11))
        waitFor { model.currentDetail != null }
        // Trip 11 has exactly one segment, since single() throws otherwise. Its first point is
        // where forward travel begins.
        val start = model.currentDetail!!.tripTrace.segments.single().points.first()

        // Not awaited: the count reaching two shows the model reloaded after this update ended.
        update()
        waitFor { loads == 2 }

        // Reversed, the trip ends where it starts, whatever the type
        model.reverseNavigation(NavigationTypes.foot)
        waitFor { navigation != null }
        // Reversed, the trip's first point is the end, so a first update there reports Finished.
        assertTrue(navigation!!.updateLocation(start).result is NavigationResult.Finished)
        // Reset so the next wait catches a new navigation rather than the previous one.
        navigation = null
        model.changeNavigationType(NavigationTypes.bike)
        waitFor { navigation != null }
        // Finishing at the same point after the type change shows the reversed direction was kept,
        // and the configuration carries the new type.
        assertTrue(navigation!!.updateLocation(start).result is NavigationResult.Finished)
        assertEquals(NavigationTypes.bike, navigation!!.configuration.navigationType)
    }
}

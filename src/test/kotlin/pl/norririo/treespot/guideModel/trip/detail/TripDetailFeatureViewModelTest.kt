package pl.norririo.treespot.guideModel.trip.detail

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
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
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

@RunWith(AppTestRunner::class)
class TripDetailFeatureViewModelTest {

    private val servers = mutableListOf<GuideServer>()

    // A stand-in guide server with the sample data, whose database the manager downloads off the main thread
    private fun update(): Deferred<Boolean> {
        val server = GuideServer(0, File("stubs/sample-data.sql")).also { servers += it; it.start() }
        TreespotDatabaseManager.initialize(DatabaseManagerInitializator(RuntimeEnvironment.getApplication(),
            listOf(DatabaseConfiguration(42, "http://127.0.0.1:${server.port}/", mutableListOf()))))
        return CoroutineScope(Dispatchers.IO).async { TreespotDatabaseManager.update() }
    }

    private fun <T> await(value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @After
    fun stop() = servers.forEach { it.stop() }

    @Test
    fun aDatabaseUpdateReloadsTheTripAndANewTypeKeepsTheReversedDirection() {
        runBlocking {
            TreespotDatabaseManager.createDatabase()
            update().await()
        }
        var loads = 0
        val model = TripDetailFeatureViewModel(object : TripDetailRepository {
            override suspend fun getTripDetail(itemId: ItemId) = SqlTripRepository().getTripDetail(itemId).also { loads++ }
        }, CoroutinePermissions.instance, FavouritesRepository())
        var navigation: Navigation? = null
        model.viewEffectData.observeForever { (it.getContentIfNotHandled() as? TripDetailFeatureViewEffect.StartNavigation)?.let { navigation = it.navigation } }
        model.load(ItemId(11))
        val start = await { model.currentDetail }.tripTrace.segments.single().points.first()

        update()
        await { loads.takeIf { it == 2 } }

        // Reversed, the trip ends where it starts, whatever the type
        model.reverseNavigation(NavigationTypes.foot)
        assertTrue(await { navigation }.updateLocation(start).result is NavigationResult.Finished)
        navigation = null
        model.changeNavigationType(NavigationTypes.bike)
        assertTrue(await { navigation }.updateLocation(start).result is NavigationResult.Finished)
        assertEquals(NavigationTypes.bike, navigation!!.configuration.navigationType)
    }
}

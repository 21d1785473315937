/*
 * Exercises TreespotDatabaseManager's update against local guide servers. The first test covers
 * downloading and swapping the database, the two announcements, keeping favourites and skipping a
 * repeat download. The second covers a failed download that must leave the old database in place.
 * Each serve() starts a server, records it for shutdown, and initializes the manager with a
 * configuration pointing at it. A second serve() therefore sends later updates to the newer
 * server.
 */
package pl.norririo.framework.treespot_database

import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.core_database.updateService.UpdateFinishedGateway
import pl.norririo.framework.treespot_database.interferer.PlannerInterferer
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.stubs.GuideServer
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class TreespotDatabaseManagerTest {

    /**
     * Every started server is kept here, so stop() shuts them all down after each test, whether it
     * passed or failed.
     */
    private val servers = mutableListOf<GuideServer>()

    // A stand-in guide server with the sample data, and the manager pointed at it
    private fun serve() = GuideServer(0, File("stubs/sample-data.sql")).also { server ->
        servers += server
        server.start()
        TreespotDatabaseManager.initialize(
            DatabaseManagerInitializator(
                RuntimeEnvironment.getApplication(),
                listOf(DatabaseConfiguration(42, "http://127.0.0.1:${server.port}/", mutableListOf(PlannerInterferer))),
            )
        )
    }

    /**
     * Runs the built SQL with its bound arguments and collects the name column. The sequence ends
     * at the first null, which is returned once moveToNext is false.
     */
    private fun query(builder: ItemSqlBuilder) = builder.buildSql().let { sql ->
        TreespotDatabaseManager.database.rawQuery(sql.sql, sql.args).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndex("name")) else null }.toList()
        }
    }

    /**
     * A getter builds a new builder on each use, so adding filterByPlanner below does not change
     * the query used elsewhere.
     */
    private val places get() = ItemSqlBuilder().withSimple().filterByType { FilterOption.EQ(it, "PLACE") }

    @After
    fun stop() = servers.forEach { it.stop() }

    @Test
    fun updateDownloadsSwapsAnnouncesAndKeepsFavourites() = runBlocking {
        serve()
        TreespotDatabaseManager.createDatabase()
        // A freshly created database has no places.
        assertEquals(emptyList<String>(), query(places))
        // Item 2 is marked as a favourite before the update, to check that the planner survives
        // the swap.
        TreespotDatabaseManager.database.execSQL("INSERT INTO planner (item_id) VALUES (2)")
        // The test observer subscribes before update(), so the switch emission is not missed.
        val switched = UpdateFinishedGateway.getDatabaseUpdateEmitter().test()
        // UNDISPATCHED starts collecting at once, up to its first suspension, so the flow is
        // subscribed before update() runs. With the default start inside runBlocking, it would
        // start only after the test coroutine suspends.
        val announced = async(start = CoroutineStart.UNDISPATCHED) { TreespotDatabaseManager.observeDatabaseUpdate.first() }

        // true means a new database was downloaded and installed.
        assertTrue(TreespotDatabaseManager.update())

        assertTrue(announced.await())
        switched.assertValue("action_database_switched")
        assertEquals(setOf("St. Adalbert's Church", "Jaworzno City Museum", "Sosina Lake", "Information point"), query(places).toSet())
        // Item 2, marked before the update, is still the only favourite after it.
        assertEquals(listOf("Jaworzno City Museum"), query(places.filterByPlanner()))
        // The same server's database is not downloaded again
        assertTrue(TreespotDatabaseManager.memory.isDatabaseUpToDate())
        // false means nothing was downloaded, because the database is already up to date.
        assertFalse(TreespotDatabaseManager.update())
    }

    @Test
    fun serverErrorLeavesTheOldDatabase() = runBlocking {
        serve()
        TreespotDatabaseManager.createDatabase()
        TreespotDatabaseManager.update()
        // A newer database that the server fails to send
        serve().database.delete()

        assertFalse(TreespotDatabaseManager.memory.isDatabaseUpToDate())
        // update() throws in this case, so runCatching turns that into a result to check.
        assertTrue(runCatching { TreespotDatabaseManager.update() }.isFailure)

        // The 4 places from the first update are still readable.
        assertEquals(4, query(places).size)
        assertFalse(TreespotDatabaseManager.memory.isDatabaseUpToDate())
    }
}

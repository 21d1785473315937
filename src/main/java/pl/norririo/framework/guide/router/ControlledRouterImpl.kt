/*
 * post() and getAllSegments() both go through load(). load() runs on the IO dispatcher under the
 * instance's lock, reuses the cached router while TreespotDatabaseManager.database is the object
 * it was read from, and otherwise reads all segments again. post() runs the action on the main
 * dispatcher once loaded; getAllSegments() blocks its caller until loading ends.
 */
package pl.norririo.framework.guide.router

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_treespot_framework.router.base.ControlledRouter
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.Router
import pl.norririo.treespot.coretreespotbridge.router.point.RoutePoint
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment

/** The router over the guide database's segments, loaded once per database (a download swaps the database in). */
class ControlledRouterImpl : ControlledRouter {

    private var loadedFrom: SQLiteDatabase? = null
    private var router: Router? = null

    override val isAlive: Boolean = true

    @OptIn(DelicateCoroutinesApi::class)
    override fun post(action: (Router) -> Unit) {
        GlobalScope.launch(DispatcherProvider.Main) { action(load()) }
    }

    override fun getAllSegments(): List<MapSegment> = runBlocking { load().allSegments }

    private suspend fun load(): Router = withContext(DispatcherProvider.IO) {
        synchronized(this@ControlledRouterImpl) {
            val database = TreespotDatabaseManager.database
            // This is an identity check, so a new database object causes a re-read even if its
            // content is equal.
            router?.takeIf { loadedFrom === database } ?: read(database).also { router = it; loadedFrom = database }
        }
    }

    private fun read(database: SQLiteDatabase): Router {
        // Segments come in id order, one per row, until the cursor ends.
        val segments = database.rawQuery("SELECT id, coordinates FROM segment ORDER BY id", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) segment(cursor.getInt(0), cursor.getString(1)) else null }.toList()
        }
        return object : Router {
            override val allSegments: List<MapSegment> = segments
        }
    }

    // coordinates: "longitude,latitude[,altitude]" points separated by spaces
    private fun segment(id: Int, coordinates: String) = RouteSegment(id).apply {
        points = coordinates.trim().split(Regex("\\s+")).map { point ->
            point.split(",").map(String::toDouble).let { RoutePoint(it[1], it[0], it.getOrElse(2) { 0.0 }, id) }
        }
    }
}

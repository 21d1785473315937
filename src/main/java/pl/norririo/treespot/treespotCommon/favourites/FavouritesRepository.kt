package pl.norririo.treespot.treespotCommon.favourites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager

// The user's favourite items (table planner of the guide database, carried over into each download).
class FavouritesRepository {

    private val changes = MutableStateFlow(0)

    // The favourites' ids, read anew after each change and each swap of the database
    fun observeAll(): Flow<List<Int>> = merge(changes, TreespotDatabaseManager.observeDatabaseUpdate).map {
        withContext(DispatcherProvider.IO) {
            TreespotDatabaseManager.database.rawQuery("SELECT item_id FROM planner", null).use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getInt(0) else null }.toList()
            }
        }
    }

    fun observe(id: Int): Flow<Boolean> = observeAll().map { id in it }.distinctUntilChanged()

    suspend fun add(id: Int) = write("INSERT OR IGNORE INTO planner (item_id) VALUES (?)", id)

    suspend fun remove(id: Int) = write("DELETE FROM planner WHERE item_id = ?", id)

    private suspend fun write(sql: String, id: Int) {
        withContext(DispatcherProvider.IO) { TreespotDatabaseManager.database.execSQL(sql, arrayOf(id)) }
        changes.value++
    }
}

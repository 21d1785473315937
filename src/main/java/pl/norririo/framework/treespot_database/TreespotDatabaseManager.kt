/*
 * Holds the one open guide database and replaces it with the server's newer copy. initialize must
 * run first, because every other member reads the application, configuration and memory it sets.
 * createDatabase must run before database is read. An update downloads next to the live file and
 * checks the copy. It then closes and replaces the live file, reopens it, stores the new update
 * time and announces the switch through observeDatabaseUpdate and UpdateFinishedGateway.
 */
package pl.norririo.framework.treespot_database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerMemory
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.core_database.updateService.UpdateFinishedGateway
import pl.norririo.library.file_manager_library.utils.HttpRequest

// The guide database: created empty from assets/guide_database.sql, replaced by the server's newer one.
// Server routes (under the configuration's baseUrl): api/{version}/database/info → {"version", "updateTime", "url"},
// the url (relative to baseUrl) → the SQLite file.
object TreespotDatabaseManager {

    /**
     * Reading any of these before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application
    private lateinit var configuration: DatabaseConfiguration

    lateinit var memory: DatabaseManagerMemory
        private set

    // The database in use; queries read it anew each time, as a download replaces it
    @Volatile
    lateinit var database: SQLiteDatabase
        private set

    /**
     * Lets only one update run at a time, so two downloads never write the same .download file.
     */
    private val updating = Mutex()
    /**
     * No replay: a collector that subscribes later misses earlier switches, and emit waits until
     * the current collectors take the value.
     */
    private val updates = MutableSharedFlow<Boolean>()
    val observeDatabaseUpdate: Flow<Boolean> = updates

    /**
     * The version in the name gives each schema version its own file.
     */
    private val file get() = application.getDatabasePath("treespot_${configuration.version}.db")

    fun initialize(initializator: DatabaseManagerInitializator) {
        application = initializator.application
        configuration = initializator.configurations.first()
        // memory gets the server's updateTime from this lambda, which asks the server each time it
        // is called.
        memory = DatabaseManagerMemory(application, "treespot_database_${configuration.version}") {
            withContext(DispatcherProvider.IO) { fetchInfo().getLong("updateTime") }
        }
    }

    suspend fun createDatabase() = withContext(DispatcherProvider.IO) {
        file.parentFile?.mkdirs()
        database = SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // A new SQLite file has user_version 0, so the schema script runs only in a file that
            // has no version set.
            if (version == 0) {
                beginTransaction()
                try {
                    application.assets.open("guide_database.sql").reader().use { it.readText() }
                        .split(Regex(";\\s*\n")).filter { it.isNotBlank() }.forEach(::execSQL)
                    setTransactionSuccessful()
                } finally {
                    // If the script fails, this rolls back without setTransactionSuccessful,
                    // leaving the file at version 0.
                    endTransaction()
                }
            }
        }
    }

    // Downloads the server's database when it is not the one in use and swaps it in; false when up to date
    suspend fun update(): Boolean = updating.withLock {
        withContext(DispatcherProvider.IO) { download() }
    }

    private suspend fun download(): Boolean {
        val info = fetchInfo()
        val updateTime = info.getLong("updateTime")
        // The same update time as the stored one means nothing is downloaded.
        if (updateTime == memory.localUpdateTime) return false
        val download = File(file.path + ".download")
        request(info.getString("url")).receive(download)
        // The download is opened and checked before the live file is touched, so a wrong version
        // throws out of update and the current database stays.
        SQLiteDatabase.openDatabase(download.path, null, SQLiteDatabase.OPEN_READWRITE).use { new ->
            check(new.version == configuration.version) { "The server's database is not of version ${configuration.version}" }
            // The interferers see the old and new databases while both are open.
            configuration.additionalInterferers.forEach { it.onBeforeSwitch(database, new) }
        }
        // The live database is closed before its file is deleted; deleteDatabase also removes its
        // side files.
        database.close()
        SQLiteDatabase.deleteDatabase(file)
        check(download.renameTo(file))
        database = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE)
        // The update time is stored only once the new file is open.
        memory.localUpdateTime = updateTime
        updates.emit(true)
        UpdateFinishedGateway.databaseSwitched()
        return true
    }

    /**
     * A body that is not JSON throws JSONException.
     */
    private fun fetchInfo() = JSONObject(request("api/${configuration.version}/database/info").body())

    /**
     * path is resolved against baseUrl, and a response that ok() rejects throws an IOException
     * naming the URL and the HTTP code.
     */
    private fun request(path: String): HttpRequest = URL(URL(configuration.baseUrl), path).let { url ->
        HttpRequest.get(url).also { if (!it.ok()) throw IOException("$url: HTTP ${it.code()}") }
    }
}

package pl.norririo.framework.core_database.databaseManager

interface DatabaseUpdateTime {

    // Whether the database in use is the server's newest one; asks the server, so it throws when that fails.
    suspend fun isDatabaseUpToDate(): Boolean
}

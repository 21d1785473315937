package pl.norririo.framework.core_database.main

// One downloadable database: its schema version, the server it comes from, the hooks run when a new one is swapped in.
data class DatabaseConfiguration(
    val version: Int,
    val baseUrl: String,
    val additionalInterferers: MutableList<DatabaseInterferer>,
)

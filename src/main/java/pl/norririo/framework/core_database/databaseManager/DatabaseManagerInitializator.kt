/*
 * Keeps the application and its database configurations, and on creation gives DatabaseInterferer
 * the application as its shared context.
 */
package pl.norririo.framework.core_database.databaseManager

import android.app.Application
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.core_database.main.DatabaseInterferer

class DatabaseManagerInitializator(
    val application: Application,
    val configurations: List<DatabaseConfiguration>,
) {
    init {
        DatabaseInterferer.context = application
    }
}

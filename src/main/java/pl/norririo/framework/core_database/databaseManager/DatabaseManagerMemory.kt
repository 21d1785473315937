package pl.norririo.framework.core_database.databaseManager

import android.content.Context
import pl.norririo.library.android_shared_preferences_library.Preferences

// Keeps the server's update time of the database in use (0 before the first download).
class DatabaseManagerMemory(
    context: Context,
    name: String,
    private val serverUpdateTime: suspend () -> Long,
) : Preferences(name, context), DatabaseUpdateTime {

    var localUpdateTime: Long
        get() = preferences.getLong("updateTime", 0)
        set(value) = preferences.edit().putLong("updateTime", value).apply()

    override suspend fun isDatabaseUpToDate(): Boolean = serverUpdateTime() == localUpdateTime
}

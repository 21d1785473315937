package pl.norririo.framework.core_database.main

import android.content.Context
import android.database.sqlite.SQLiteDatabase

// A hook on the swap of a downloaded database, e.g. to carry local data over into it.
interface DatabaseInterferer {

    // Called with the database in use and the downloaded one, before the downloaded one replaces it.
    fun onBeforeSwitch(current: SQLiteDatabase, new: SQLiteDatabase)

    companion object {
        // The application context, set when the database managers are initialized.
        lateinit var context: Context
    }
}

/*
 * Copies every planner item id from the current database into the new one before the switch, so
 * favourites survive it.
 */
package pl.norririo.framework.treespot_database.interferer

import android.database.sqlite.SQLiteDatabase
import pl.norririo.framework.core_database.main.DatabaseInterferer

// Carries the favourites (table planner) over into each downloaded database.
object PlannerInterferer : DatabaseInterferer {

    override fun onBeforeSwitch(current: SQLiteDatabase, new: SQLiteDatabase) {
        // use closes the cursor even if an insert throws halfway.
        current.rawQuery("SELECT item_id FROM planner", null).use { cursor ->
            while (cursor.moveToNext()) {
                // OR IGNORE skips a row that would break a constraint of the new table instead of
                // failing the whole copy.
                new.execSQL("INSERT OR IGNORE INTO planner (item_id) VALUES (?)", arrayOf(cursor.getInt(0)))
            }
        }
    }
}

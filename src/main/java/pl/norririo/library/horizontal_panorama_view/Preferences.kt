/*
 * Keeps one "id;height;width" entry per marker id in a private shared-preferences string set, so a
 * marker's stored values can be read back later; entries are added only for unseen ids and cleared
 * all at once.
 */
package pl.norririo.library.horizontal_panorama_view

import android.content.Context
import android.content.SharedPreferences

import pl.norririo.library.horizontal_panorama_view.model.SavedPosition

class Preferences(private val context: Context) {

    private val SHARED_PREFERENCES = "HORIZONTAL_PANORAMA_SHARED_PREFERENCES"

    private val IDS = "HORIZONTAL_PANORAMA_MARKER_IDS"

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * Empty list when nothing is stored.
     */
    private val markers: List<String>
        get() {
            var ids = mutableListOf<String>()
            preferences.getStringSet(IDS,null)?.let {
                ids.addAll(it)
            }
            return ids
        }

    // Each entry is stored as "id;height;width"
    fun setMarker(id: Long, height: Double, width: Double){
        var ids = mutableSetOf<String>()
        var entries = mutableSetOf<String>()
        // Copied because the set returned by getStringSet must not be modified.
        preferences.getStringSet(IDS,null)?.let { storedEntries->
            entries.addAll(storedEntries)
            storedEntries.forEach {
                val values = it.split(";".toRegex()).dropLastWhile { value -> value.isEmpty() }.toTypedArray()
                ids.add(values[0])
            }
        }
        // An id already stored keeps its first height and width until reset.
        if(!ids.contains(id.toString())) {
            entries.add("$id;$height;$width")
            preferences.edit().putStringSet(IDS, entries).apply()
        }
    }

    fun resetMarkers(){
        // Null removes the key, dropping every entry.
        preferences.edit().putStringSet(IDS,null).apply()
    }

    fun getMarkerPosition(id: Long): SavedPosition?{
        markers.forEach {
            val values = it.split(";".toRegex()).dropLastWhile { value -> value.isEmpty() }.toTypedArray()
            if(values[0] == id.toString()){
                // Fields follow setMarker's order: "7;0.2;0.8" gives height 0.2, width 0.8.
                return SavedPosition(values[1].toDouble(), values[2].toDouble())
            }
        }
        return null
    }

}

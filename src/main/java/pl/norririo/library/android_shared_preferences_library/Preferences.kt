/*
 * Opens one private SharedPreferences file by name. Subclasses declare entries through BoolPref
 * delegates or read preferences directly, and each access goes straight to the file.
 */
package pl.norririo.library.android_shared_preferences_library

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A named SharedPreferences file whose entries subclasses declare as delegated properties. */
open class Preferences(name: String, context: Context) {

    protected val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * An inner class, so every delegate uses the enclosing instance's file. The property name is
     * ignored and key alone names the entry.
     */
    inner class BoolPref(private val key: String, private val default: Boolean) : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = preferences.getBoolean(key, default)

        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // read right after sees it.
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
            preferences.edit().putBoolean(key, value).apply()
    }
}

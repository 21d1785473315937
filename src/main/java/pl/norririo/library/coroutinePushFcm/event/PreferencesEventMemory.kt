/*
 * Remembers push events as one string set in private shared preferences. Each operation reads a
 * fresh copy of the stored set, changes it and writes the whole set back.
 */
package pl.norririo.library.coroutinePushFcm.event

import android.content.Context
import android.content.SharedPreferences

import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.event.PushEventMemory

/**
 * [PushEventMemory] save pushes to locale shared preferences
 */
internal class PreferencesEventMemory(context: Context) : PushEventMemory {
    private val preferencesName = "push_event_storage"
    private val setName = "push_event_set"
    private val preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    private fun getEventSet(): MutableSet<String> {
        // Copies the result because the set returned by getStringSet must not be modified; a
        // missing key gives an empty set.
        return HashSet(preferences.getStringSet(setName, HashSet()))
    }

    override suspend fun putEvent(pushEvent: PushEvent) {
        val set = getEventSet()
        set.add(pushEvent.value)
        saveSet(set)
    }

    override suspend fun hasEvent(pushEvent: PushEvent): Boolean{
        return getEventSet().contains(pushEvent.value)
    }

    override suspend fun getEvents(): List<PushEvent> {
        return getEventSet().map { PushEvent(it) }
    }

    override suspend fun removeEvent(pushEvent: PushEvent){
        val set = getEventSet()
        // Writes only if the event was stored.
        if (set.remove(pushEvent.value)) {
            saveSet(set)
        }
    }

    private fun saveSet(set: Set<String>) {
        // apply writes to disk in the background but updates memory at once, so the next read sees
        // the change.
        preferences.edit()
            .putStringSet(setName, set)
            .apply()
    }
}

/*
 * Stores the Wi-Fi-only flag through a delegated BoolPref, and each offline data type's flag
 * directly in the same preferences under the enum constant's name, both defaulting to false.
 */
package pl.norririo.framework.core_treespot_framework.settings.cache

import android.content.Context
import pl.norririo.framework.core_treespot_framework.settings.model.OfflineDataType
import pl.norririo.library.android_shared_preferences_library.Preferences

/** The user's synchronization choices: Wi-Fi only, and which kinds of offline data are kept up to date. */
class SynchronizationPreferences(context: Context) : Preferences("SYNCHRONIZATION_PREFERENCES", context) {

    private var overWifiOnly by BoolPref("SYNCHRONIZE_OVER_WIFI_ONLY", false)

    fun synchronizeOverWifiOnly(): Boolean = overWifiOnly

    fun putSynchronizeOverWifi(overWifi: Boolean) {
        overWifiOnly = overWifi
    }

    /**
     * The key is the enum name, so renaming an OfflineDataType constant loses its stored choice,
     * and an unset key reads as false.
     */
    fun isSynchronized(type: OfflineDataType): Boolean = preferences.getBoolean(type.name, false)

    fun putSynchronized(type: OfflineDataType, synchronized: Boolean) =
        preferences.edit().putBoolean(type.name, synchronized).apply()
}

/*
 * Checks that a BoolPref-delegated property is stored in shared preferences, so a separate
 * Preferences instance with the same name reads back a value written through another.
 */
package pl.norririo.library.android_shared_preferences_library

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class PreferencesTest {

    class TestPreferences(context: Context) : Preferences("TEST_PREFERENCES", context) {
        /**
         * Reads false while nothing is stored under SEEN.
         */
        var seen by BoolPref("SEEN", false)
    }

    @Test
    fun boolPrefKeepsItsValueAcrossInstances() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(TestPreferences(context).seen)
        // Written through one instance and read through a new one, so the value has to come from
        // storage and not from memory.
        TestPreferences(context).seen = true
        assertTrue(TestPreferences(context).seen)
    }
}

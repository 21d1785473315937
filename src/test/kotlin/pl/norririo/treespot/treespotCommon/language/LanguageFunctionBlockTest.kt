/*
 * Checks that LanguageFunctionBlock runs each keyed block only once, and runs the kept blocks
 * again when the app's language changes. Because the scope is on Main.immediate, each block runs
 * inside executeOnce. The later language change is handled once the main looper is idled.
 */
package pl.norririo.treespot.treespotCommon.language

import android.app.Activity
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class LanguageFunctionBlockTest {

    @Test
    fun blocksRunOncePerKeyAndAgainAfterALanguageChange() {
        // Main.immediate runs the blocks straight away on the test's main thread.
        val scope = CoroutineScope(Dispatchers.Main.immediate + Job())
        val runs = mutableListOf<String>()
        val block = LanguageFunctionBlock(scope, FunctionBlockScopeLogger())
        block.executeOnce("places") { runs += "places" }
        // The key is already used, so this block is dropped, and the first block for "places" is
        // the one that runs again later.
        block.executeOnce("places") { runs += "again" }
        block.executeOnce("trips") { runs += "trips" }
        assertEquals(listOf("places", "trips"), runs)

        // This picks a language other than the current one, and "pl" when none is set, so that
        // setLanguage really changes it.
        val other = if (LanguageManager.data.value?.language == "pl") "en" else "pl"
        // The activity is only created, not set up, which is enough for building the manager.
        LanguageManager(Robolectric.buildActivity(Activity::class.java).get())
            .setLanguage(RuntimeEnvironment.getApplication(), other)
        // After idling, both blocks have run again in their first order: places and trips become
        // places, trips, places, trips.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("places", "trips", "places", "trips"), runs)
        scope.cancel()
    }
}

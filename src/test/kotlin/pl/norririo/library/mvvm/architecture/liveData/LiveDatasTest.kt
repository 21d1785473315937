/*
 * Checks the LiveData helpers of this package: reducing a source into state, changing values from
 * any thread, one-shot events, silent state updates and debouncing. Each test sets values by hand
 * and advances the main looper with idleMain, so posted work and timed callbacks run only when a
 * test asks for them. Changes from another thread go through onOtherThread, which joins that
 * thread before the assertions, so all posting has happened by then. The anonymous view model is
 * the lifecycle owner for every observer.
 */
package pl.norririo.library.mvvm.architecture.liveData

import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.state.BoxedValue
import pl.norririo.library.mvvm.architecture.liveData.state.observeStateSkipNull
import pl.norririo.library.mvvm.architecture.liveData.state.stateScanMap
import pl.norririo.library.mvvm.architecture.liveData.state.stateSilentScanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.jaworzno.AppTestRunner
import java.time.Duration
import kotlin.time.Duration.Companion.milliseconds

@RunWith(AppTestRunner::class)
class LiveDatasTest {

    /**
     * Passed as the lifecycle owner to observe, observeEvent, debounce and observeStateSkipNull;
     * the observers here receive values while it is in use.
     */
    private val owner = object : BaseCoroutineViewModel() {}

    /**
     * Advances the main looper clock by millis and runs everything due by then; with the default 0
     * it only runs tasks already posted, such as values posted from other threads.
     */
    private fun idleMain(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Runs block on a new thread and waits for it to end, so its calls happen off the main thread
     * and are complete before the next line.
     */
    private fun onOtherThread(block: () -> Unit) = Thread(block).apply { start() }.join()

    @Test
    fun scanMapReducesEverySourceValueIntoStateEvenUnobserved() {
        val state = MediatorLiveData<List<Int>>()
        val source = MutableLiveData<Int>()
        // The reducer appends each value to the previous list; with no observer on state, the test
        // still expects the empty initial state at once and then [1, 2].
        state.scanMap(initialState = emptyList(), source = source, reducer = { last, value -> last + value })
        assertEquals(emptyList<Int>(), state.value)
        source.value = 1
        source.value = 2
        assertEquals(listOf(1, 2), state.value)
    }

    @Test
    fun changeValueSetsOnMainThreadAndPostsEachOffIt() {
        val data = MutableLiveData(0)
        val seen = mutableListOf<Int>()
        data.observe(owner) { seen += it }
        // Called on the main thread, so the value is set at once and data.value is already 1 on
        // the next line.
        data.changeValue(1)
        assertEquals(1, data.value)
        // two values from another thread before the main thread runs: neither is dropped
        onOtherThread { data.changeValue(2); data.changeValue(3) }
        // Changes from another thread are posted, so the value stays 1 until the looper runs;
        // plain postValue would merge 2 and 3 into 3, but the expected list keeps both.
        assertEquals(1, data.value)
        idleMain()
        // 0 is the initial value delivered when the observer started, then 1, 2 and 3 in order.
        assertEquals(listOf(0, 1, 2, 3), seen)
    }

    @Test
    fun eventIsDeliveredOnceAndNoneIsLostFromOtherThreads() {
        val events = MutableLiveData<LifecycledObject<String>>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        // Events are wrapped in LifecycledObject, and the first observer is expected to get each
        // one exactly once.
        events.observeEvent(owner) { first += it }
        events.postEvent("a")
        // Two events posted in a row from another thread must both arrive, not be merged into the
        // last one.
        onOtherThread { events.postEvent("b"); events.postEvent("c") }
        idleMain()
        // Registered after all three were consumed, this observer must get nothing, not even the
        // latest value that LiveData normally replays to a new observer.
        events.observeEvent(owner) { second += it }
        assertEquals(listOf("a", "b", "c"), first)
        assertEquals(emptyList<String>(), second)
    }

    @Test
    fun silentStatesAreKeptButNotRendered() {
        val state = MediatorLiveData<BoxedValue<Int>>()
        val results = MutableLiveData<Int>()
        val silentResults = MutableLiveData<Int>()
        state.stateScanMap(0, results) { last, value -> last + value }
        state.stateSilentScanMap(0, silentResults) { last, value -> last + value }
        val rendered = mutableListOf<Int>()
        state.observeStateSkipNull(owner) { rendered += it }
        // The silent update makes the kept state 0 + 10 = 10 without notifying the rendering
        // observer.
        silentResults.value = 10
        results.value = 1
        // 0 is the initial state; the later 1 is added to the silently kept 10, giving 11, and
        // only that is rendered.
        assertEquals(listOf(0, 11), rendered)
    }

    @Test
    fun debounceDeliversOnlyTheLastValueAfterTheQuietTime() {
        val source = MutableLiveData<Int>()
        val delivered = mutableListOf<Int>()
        source.debounce(owner, 20.milliseconds).observeSkipNull(owner) { delivered += it }
        source.value = 1
        // Timeline: 1 at t=0, then 2 and 3 at t=10, so the 20 ms quiet time restarts at 10 and
        // ends at 30.
        idleMain(10)
        source.value = 2
        source.value = 3
        // At t=29 nothing is delivered yet; one more millisecond reaches t=30 and delivers only 3,
        // dropping 1 and 2.
        idleMain(19)
        assertEquals(emptyList<Int>(), delivered)
        idleMain(1)
        assertEquals(listOf(3), delivered)
    }
}

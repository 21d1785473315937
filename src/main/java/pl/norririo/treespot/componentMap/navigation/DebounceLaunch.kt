package pl.norririo.treespot.componentMap.navigation

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DebounceLaunch(val coroutineScope: CoroutineScope) {

    private var debounceJob: Job? = null

    // Cancels the pending call and runs the block only after the delay has passed without a newer call.
    fun launch(timeUnit: Duration, block: suspend CoroutineScope.() -> Unit) {
        debounceJob?.cancel()
        debounceJob = coroutineScope.launch {
            // Sub-millisecond parts are dropped, so 1.9ms waits 1ms.
            delay(timeUnit.inWholeMilliseconds)
            if (isActive) {
                // The receiver is the outer scope, so coroutines launched through it survive a
                // later call's cancel.
                block.invoke(coroutineScope)
            }
        }
    }
}

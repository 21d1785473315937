package pl.norririo.library.mvvm.architecture.viewModel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import kotlin.coroutines.CoroutineContext

/**
 * A ViewModel that is a coroutine scope on the main thread and a lifecycle owner (resumed while the model lives),
 * so that it can launch work and observe LiveData; both end when the model is cleared.
 */
abstract class BaseCoroutineViewModel : ViewModel(), CoroutineScope, LifecycleOwner {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    private val lifecycleRegistry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }

    private val functionBlock = LoggingFunctionBlock()

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /** Runs [block] the first time [key] is asked for in this model. */
    fun executeOnce(key: String, block: () -> Unit) = functionBlock.executeOnce(key, block)

    override fun onCleared() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        cancel()
        super.onCleared()
    }
}

/*
 * Checks that clearing a BaseCoroutineViewModel cancels the coroutines launched on it and on its
 * widget model, moves its lifecycle to DESTROYED, and that executeOnce runs a block only once per
 * key.
 */
package pl.norririo.library.mvvm.architecture.viewModel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class BaseCoroutineViewModelTest {

    private class Model : BaseCoroutineViewModel() {
        /**
         * Created with the model as its parent, so its work is expected to end when the model is
         * cleared.
         */
        val widget = object : BaseWidgetModel(this) {}
        var runs = 0
    }

    @Test
    fun clearingTheModelCancelsItsWorkAndItsWidgetsWork() {
        val store = ViewModelStore()
        // Built through ViewModelProvider so the store holds the model and store.clear() takes it
        // through normal clearing.
        val model = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = Model() as T
        }).get(Model::class.java)
        val job = model.launch { awaitCancellation() }
        val widgetJob = model.widget.launch { awaitCancellation() }
        // Both calls share one key, so the counter ends at 1.
        repeat(2) { model.executeOnce("load") { model.runs++ } }
        assertEquals(1, model.runs)

        store.clear()

        assertTrue(job.isCancelled && widgetJob.isCancelled)
        assertEquals(Lifecycle.State.DESTROYED, model.lifecycle.currentState)
    }
}

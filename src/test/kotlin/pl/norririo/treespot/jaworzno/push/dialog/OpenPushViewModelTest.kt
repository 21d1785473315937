/*
 * Checks that OpenPushViewModel waits for the running "database" task of its TaskEmitter before it
 * settles an item's state. The state stays null while the task runs. It becomes Open with the
 * item's type once the task has added the item, and Failed for an item that is still unknown after
 * the task ends. The task is held open by a CompletableDeferred, so the test decides when the
 * download finishes.
 */
package pl.norririo.treespot.jaworzno.push.dialog

import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.type.GuideTypeRepository
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class OpenPushViewModelTest {

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun theItemOpensOnceTheSyncHasBroughtItElseItFails() {
        val known = mutableMapOf<ItemId, CategoryType>()
        val repository = object : GuideTypeRepository {
            override suspend fun getType(itemId: ItemId) = known[itemId]
        }
        val emitter = object : TaskEmitter() {}
        val downloaded = CompletableDeferred<Unit>()
        // Runs the task on the main dispatcher. Idling the looper starts it, so it is already
        // running when the view model opens the code.
        GlobalScope.launch(Dispatchers.Main) {
            emitter.run(object : BackgroundTask {
                override val serviceTask = ServiceTask("database")
                override suspend fun run(reportProgress: (Int) -> Unit) {
                    downloaded.await()
                    // Item 5 becomes known only when the held task finishes.
                    known[ItemId(5)] = CategoryType.PLACE
                }
            })
        }
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        val code = TreespotCode.from("https://guide.city.example/item/5") as TreespotCode.Item
        val viewModel = OpenPushViewModel(emitter, repository).apply { open(code) }
        idle()
        // No state yet while the task is still running, even though the item code was opened.
        assertNull(viewModel.state.value)

        downloaded.complete(Unit)
        idle()
        // Completing the deferred finishes the task, after which item 5 resolves as a PLACE.
        assertEquals(OpenPushViewModel.State.Open(code, CategoryType.PLACE), viewModel.state.value)

        val missing = OpenPushViewModel(emitter, repository).apply { open(TreespotCode.from("https://guide.city.example/item/6")) }
        idle()
        // The task has already finished and item 6 was never added, so this view model fails.
        assertEquals(OpenPushViewModel.State.Failed, missing.state.value)
    }
}

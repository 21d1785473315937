/*
 * Drives the offline photos card on the settings screen opened from home. The card first shows the
 * downloaded share as a percent. Its synchronize button starts BackgroundTaskService with only the
 * photo download task. After the service stops itself, the share reaches 100%.
 */
package pl.norririo.treespot.jaworzno.settings

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core.extensions.serviceTasks
import pl.norririo.framework.guide.backgroundTasks.GuideTaskProvider
import pl.norririo.treespot.jaworzno.AppStart
import pl.norririo.treespot.jaworzno.AppStart.waitFor
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.service.BackgroundTaskService

@RunWith(AppTestRunner::class)
class OfflinePhotosFromHomeTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = AppStart.close()

    @Test
    fun synchronizingOfflinePhotosFetchesTheGuidesPhotosIntoTheCardsShare() {
        val card = AppStart.open(R.id.home_settings).findViewById<View>(R.id.offline_photos)
        val share = card.findViewById<TextView>(R.id.files_size)
        // The share text is filled asynchronously, as a percent followed by a bracketed part, so
        // the test waits for that shape.
        waitFor { share.text.contains("% (") }

        card.findViewById<View>(R.id.synchronize_files).performClick()
        // Other services may have started earlier. The test drains the started-service queue up to
        // the first BackgroundTaskService intent and fails if there is none.
        val sync = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == BackgroundTaskService::class.java.name }
        assertEquals(listOf(GuideTaskProvider.DOWNLOAD_PHOTOS_TASK), sync.extras!!.serviceTasks)
        // Robolectric does not run started services, so the service is built from that intent and
        // given one start command. The test then waits for it to stop itself.
        val service = Robolectric.buildService(BackgroundTaskService::class.java, sync).create().startCommand(0, 1).get()
        waitFor { shadowOf(service).isStoppedBySelf }
        // all the photos the card counts: the gallery photos, the category icons and markers
        waitFor { share.text.startsWith("100% ") }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val serving = AppStart.serving
    }
}

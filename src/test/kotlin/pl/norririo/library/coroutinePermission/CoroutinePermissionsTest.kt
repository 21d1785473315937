/*
 * Drives a permission request through a real ComponentActivity built by Robolectric and answers it
 * by hand, once denied and once granted. Each time it checks that the suspended request resumes
 * with false or true.
 */
package pl.norririo.library.coroutinePermission

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.jaworzno.AppTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AppTestRunner::class)
class CoroutinePermissionsTest {

    @Test
    fun requestResumesWithTheUsersAnswer() {
        // Each pair is the result code fed back and the boolean the request should return.
        listOf(PackageManager.PERMISSION_DENIED to false, PackageManager.PERMISSION_GRANTED to true)
            .forEach { (answer, expected) ->
                // A fresh activity each time: Activity allows one request in flight until the system answers.
                val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
                // Unconfined starts the request at once on this thread, so the activity has
                // already been asked when its shadow is read below.
                val result = CoroutineScope(Dispatchers.Unconfined).async {
                    CoroutinePermissions.instance.request(CAMERA)
                }
                val asked = shadowOf(activity).lastRequestedPermission
                assertArrayEquals(arrayOf(CAMERA), asked.requestedPermissions)
                // Answers with the same request code and permissions the activity sent;
                // getCompleted throws if the coroutine has not resumed.
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(answer))
                assertEquals(expected, result.getCompleted())
            }
    }
}

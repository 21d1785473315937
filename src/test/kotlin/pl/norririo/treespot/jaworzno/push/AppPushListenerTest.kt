/*
 * Calls AppPushListener directly with a push carrying a url and a message. It checks that exactly
 * one notification is posted, showing the message, and that its intent opens SplashActivity with
 * the url and the message as extras.
 */
package pl.norririo.treespot.jaworzno.push

import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core.init.Core
import pl.norririo.library.coroutinePush.pushMessage.PushData
import pl.norririo.library.coroutinePush.pushMessage.PushMessage
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class AppPushListenerTest {

    @Test
    fun aPushPostsANotificationOpeningTheSplashWithItsUrlAndMessage() {
        val app = RuntimeEnvironment.getApplication()
        // The listener is created and called directly rather than through a launched app, so
        // Core.appContext is set before the push.
        Core.appContext = app
        val url = "https://guide.city.example/place/7"

        AppPushListener().onPushReceived(PushMessage(null, "", PushData(mapOf("url" to url, "message" to "New place"))))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also asserts that only one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New place", shadowOf(notification).contentText)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("pl.norririo.treespot.jaworzno.ui.splash.SplashActivity", intent.component?.className)
        assertEquals(url, intent.getStringExtra("url"))
        assertEquals("New place", intent.getStringExtra("message"))
    }
}

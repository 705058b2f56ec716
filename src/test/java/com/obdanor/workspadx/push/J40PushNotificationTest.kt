package com.obdanor.workspadx.push

import android.app.NotificationManager
import android.content.Context
import android.util.Base64
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.obdanor.workspadx.TestWorkspad
import com.obdanor.workspadx.view.activity.MainScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J40: a push of new mail makes a notification, grouped under a summary from the second one on.
 * J13: tapping it opens MainScreenActivity with the mail id and folder id of the push.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWorkspad::class, instrumentedPackages = ["com.obdanor.workspadx.view.activity"])
class J40PushNotificationTest {

    private val app: TestWorkspad get() = ApplicationProvider.getApplicationContext()

    private fun push(mailId: String, title: String): RemoteMessage {
        val json = """{"MessageType":1,"Content":{"MailMessageEvent":{"EventType":1,"FolderId":"inbox-1","Id":"$mailId"}}}"""
        return RemoteMessage.Builder("gateway")
            .addData("updateMessage", Base64.encodeToString(json.toByteArray(), Base64.DEFAULT))
            .addData("title", title)
            .addData("body", "from the gateway")
            .build()
    }

    @Test
    fun pushNotifiesAndTapOpensTheMail() {
        val service = Robolectric.buildService(PushFirebaseService::class.java).create().get()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(push("mail-1", "First mail"))
        assertTrue(app.isPushReceived())
        assertEquals(1, manager.allNotifications.size)

        service.onMessageReceived(push("mail-2", "Second mail"))
        assertNotNull("group summary", manager.getNotification(6666))
        assertEquals(3, manager.allNotifications.size)

        val tapped = manager.allNotifications.first { it.extras.getCharSequence("android.title")?.toString() == "Second mail" }
        val intent = shadowOf(tapped.contentIntent).savedIntent
        assertEquals(PushFirebaseService.OPEN_ACTION, intent.action)
        assertEquals(MainScreenActivity::class.java.name, intent.component?.className)

        Robolectric.buildActivity(MainScreenActivity::class.java, intent).setup()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("mail-2", prefs.getString("MAIL_ID", null))
        assertEquals("inbox-1", prefs.getString("FOLDER_ID", null))
        assertTrue(app.isClickPushMessage())
    }
}

package com.obdanor.workspadx.push

import android.app.NotificationManager
import android.content.Context
import android.util.Base64
import com.google.firebase.messaging.RemoteMessage
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.view.activity.MainScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J40: a push of new mail makes a notification that opens the main screen; from the second one on they are grouped under a summary. */
class J40PushNotificationTest : AppHost() {

    @Test
    fun pushOfNewMailIsNotified() {
        val service = Robolectric.buildService(PushFirebaseService::class.java).create().get()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(push("inbox-1", "mail-1", "First mail"))
        assertTrue(app.isPushReceived())
        assertEquals(1, manager.allNotifications.size)
        val tap = shadowOf(manager.allNotifications.single().contentIntent).savedIntent
        assertEquals(PushFirebaseService.OPEN_ACTION, tap.action)
        assertEquals(MainScreenActivity::class.java.name, tap.component?.className)

        service.onMessageReceived(push("inbox-1", "mail-2", "Second mail"))
        assertNotNull("group summary", manager.getNotification(6666))
        assertEquals(3, manager.allNotifications.size)
    }

    companion object {
        /** A data message as the gateway's push sends it: the mail event as Base64 JSON, title and body. */
        fun push(folderId: String, mailId: String, title: String): RemoteMessage {
            val json = """{"MessageType":1,"Content":{"MailMessageEvent":{"EventType":1,"FolderId":"$folderId","Id":"$mailId"}}}"""
            return RemoteMessage.Builder("gateway")
                .addData("updateMessage", Base64.encodeToString(json.toByteArray(), Base64.DEFAULT))
                .addData("title", title)
                .addData("body", "from the gateway")
                .build()
        }
    }
}

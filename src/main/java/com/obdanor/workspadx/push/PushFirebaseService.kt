/*
 * Handles Firebase Cloud Messaging callbacks for mail pushes. onMessageReceived reads the
 * updateMessage, title and body entries from the data payload and hands them to receivedMessage.
 * That method drops pushes with no text, broadcasts SYNC_ACTION, sets the PushManager flags on the
 * application, and then calls sendMailNotification. sendMailNotification posts a notification that
 * opens MainScreenActivity; on Android N and later it also appends the message to a JSON list in
 * default shared preferences and adds a group summary once that list already holds entries.
 * Refreshed tokens are only logged.
 */
package com.obdanor.workspadx.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.PushManager
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.activity.MainScreenActivity
import java.util.Random
import timber.log.Timber

class PushFirebaseService : FirebaseMessagingService() {

    companion object {

        const val PUSH_TAG = "PUSH_TAG"

        const val EXTRA_FOLDER_ID = "FOLDER_ID"
        const val EXTRA_MAIL_ID = "MAIL_ID"
        const val OPEN_ACTION = "OPEN_ACTION"
        const val SYNC_ACTION = "SYNC_ACTION"

        /**
         * Fixed id, so each posted summary replaces the previous one instead of stacking.
         */
        private const val SUMMARY_NOTIF_ID = 6666
        private const val EXTRA_MESSAGE = "updateMessage"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_BODY = "body"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("Message data payload: %s", remoteMessage.data)
        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Timber.d("Message Notification Body: " + it.body)
        }

        // Absent keys become empty strings, so the emptiness checks in receivedMessage decide
        // whether anything is shown; updateMessage is passed on as the mail id.
        val updateMessage = remoteMessage.data[EXTRA_MESSAGE].orEmpty()
        val title = remoteMessage.data[EXTRA_TITLE].orEmpty()
        val body = remoteMessage.data[EXTRA_BODY].orEmpty()

        receivedMessage(updateMessage, title, body)
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: $token")

        sendTokenToServer(token)
    }

    /**
     * Only logs a non-null token; nothing is sent anywhere here.
     */
    private fun sendTokenToServer(token: String?) {
        token?.let {
            Timber.d("send token to server " + token)
        }
    }

    private fun receivedMessage(messageObj: String, titleIn: String, bodyIn: String) {
        var title = titleIn
        var body = bodyIn
        // A push whose title and body are both empty is ignored: no broadcast, no flag change and
        // no notification.
        if (body.isNotEmpty() || title.isNotEmpty()) {

            // A lone body is promoted to title, e.g. title "" and body "New mail" becomes title
            // "New mail" with empty content.
            if (title.isEmpty()) {
                title = body
                body = ""
            }

            body = if (body.isEmpty()) "" else body

            // Implicit broadcast with only the action set, so any receiver registered for
            // SYNC_ACTION gets it.
            val intent = Intent()
            intent.action = PushFirebaseService.SYNC_ACTION
            sendBroadcast(intent)

            (application as PushManager).setIsPushReceived(true)
            (application as PushManager).setIsMessageSync(false)
            sendMailNotification(messageObj, title, body)
        }
    }

    private fun sendMailNotification(messageId: String, title: String, content: String) {

        // CLEAR_TOP closes activities above a running MainScreenActivity instead of stacking a new
        // one; OPEN_ACTION and the MAIL_ID extra carry which message was tapped.
        val intent = Intent(this, MainScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = OPEN_ACTION
        intent.putExtra(EXTRA_MAIL_ID, messageId)
        Timber.tag(PUSH_TAG).d("received mailObj: " + messageId)

        // The request code comes from the current time, so each message gets its own PendingIntent
        // and its own MAIL_ID extra rather than matching an earlier one. FLAG_ONE_SHOT allows it
        // to fire once. From Android 12 on, FLAG_IMMUTABLE (or FLAG_MUTABLE) must be given.
        val pendingIntent = PendingIntent.getActivity(this,
                System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // Random per message, so separate pushes appear as separate notifications rather than
        // overwriting one another.
        val notificationId = makeRandomId()
        val channelId = getString(R.string.mail_notification_channel_id)

        val bmOptions = BitmapFactory.Options()
        val largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round, bmOptions)

        //기본 values
        val builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setLargeIcon(largeIcon)

        // BigTextStyle lets the expanded notification show the whole content instead of a single
        // line.
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setColor(UIUtils.getAccentColor(baseContext))
                .setGroup(getString(R.string.notifications_mail_group_key))
                .setContentIntent(pendingIntent)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        builder.setSound(defaultSoundUri)
        builder.setVibrate(longArrayOf(2000))

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset its settings, so this can
            // run on every message.
            val channel = NotificationChannel(channelId,
                    getString(R.string.notifications_mail_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(channel)
        }

        //그룹화 처리
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The list is read before the current message is stored, so the first push into an
            // empty list gets no summary. E.g. with an empty list the message is stored and posted
            // alone; the next push finds one entry, so it is stored and posted together with the
            // summary.
            if (getNotifications().isNotEmpty()) {
                storeNotification(messageId, title, content)

                // Shares the group key with the message notification, so the system bundles them
                // under this summary; its InboxStyle has no lines added.
                val summaryNotification = NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setLargeIcon(largeIcon)
                        .setStyle(NotificationCompat.InboxStyle())
                        .setColor(UIUtils.getAccentColor(baseContext))
                        .setGroup(getString(R.string.notifications_mail_group_key))
                        .setGroupSummary(true)
                        .setContentIntent(pendingIntent)
                        .build()

                // notify the new notification
                manager.notify(notificationId, builder.build())
                // notify the summary notification
                manager.notify(SUMMARY_NOTIF_ID, summaryNotification)
            } else {
                storeNotification(messageId, title, content)
                manager.notify(notificationId, builder.build())
            }
        } else {
            // Below Android N the message is not stored in preferences.
            manager.notify(notificationId, builder.build())
        }
    }

    /**
     * A missing key yields "", which Gson parses to null, so the elvis fallback returns an empty
     * list; the TypeToken keeps the generic element type for deserialization.
     */
    private fun getNotifications(): ArrayList<NotificationMailMessage> {
        return Gson().fromJson(
                PreferenceManager.getDefaultSharedPreferences(baseContext)
                        .getString(getString(R.string.notifications_prefs_key), ""),
                object : TypeToken<ArrayList<NotificationMailMessage>>() {}.type)
                ?: ArrayList()
    }

    /**
     * Rewrites the whole JSON list with the new entry appended; nothing in this class removes
     * entries.
     */
    private fun storeNotification(messageId: String, title: String, content: String) {
        val notifications = getNotifications()

        notifications.add(NotificationMailMessage(messageId, title, content))

        val sp = PreferenceManager.getDefaultSharedPreferences(baseContext)
        val editor = sp.edit()
        editor.remove(getString(R.string.notifications_prefs_key)).apply()
        editor.putString(getString(R.string.notifications_prefs_key), Gson().toJson(notifications))
        // commit() writes synchronously, so the new list is persisted before the method returns.
        editor.commit()
    }

    private fun makeRandomId(): Int {
        val random = Random()
        // nextInt(8999) yields 0 to 8998, so ids fall in 1000 to 9998.
        val notificationId = random.nextInt(8999) + 1000
        Timber.d("random notification " + notificationId)

        return notificationId
    }
}

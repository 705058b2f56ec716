/*
 * One mail push, kept in PushFirebaseService's Gson JSON list in preferences.
 */
package com.obdanor.workspadx.push

data class NotificationMailMessage(
        var messageId: String,
        var title: String,
        var content: String)

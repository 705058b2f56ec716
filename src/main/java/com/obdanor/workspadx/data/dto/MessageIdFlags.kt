/*
 * Plain value object holding one message's id, its sync change type, and its boolean status flags.
 */
package com.obdanor.workspadx.data.dto

data class MessageIdFlags(
    val id: String,
    val changeType: SyncAction,
    val draft: Boolean,
    val new: Boolean,
    val read: Boolean,
    val receiptRequested: Boolean,
    val deliveryReceiptRequested: Boolean,
    val submitted: Boolean,
    val isFromMe: Boolean,
    val answered: Boolean,
    val forwarded: Boolean
)
